package com.welvotia.cast.manager;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.List;

/**
 * Adapter over ICastStatusUpdate for the cast screens: each CastDeviceManager event is handed on to
 * the callbacks the screens override (they override only those they need).
 */
public abstract class AbsCastStatusUpdateListener implements ICastStatusUpdate {

    @Override
    public void onSearchError() {
        onBrowseFinished();
        onError();
        onCastStop();
    }

    @Override
    public void onDevicesFound(List<LelinkServiceInfo> list) {
        onDeviceListChanged(list);
        onBrowseResult(list);
        onServicesFound(list);
    }

    @Override
    public void onSearchStopped() {
        onBrowseStopped();
        onCastDisconnected();
    }

    @Override
    public void onSearchFailed() {
        onBrowseFinished();
        onFailure();
        onCastStop();
    }

    @Override
    public void onConnect(LelinkServiceInfo lelinkServiceInfo) {
    }

    @Override
    public void onDisconnect(LelinkServiceInfo lelinkServiceInfo) {
        onConnectFailed(lelinkServiceInfo);
        onDisconnect();
    }

    @Override
    public void onBindSuccess() {
        onCastConnected();
    }

    /** Search stopped (browse code 2). */
    public void onBrowseStopped() {
    }

    /** Search ended with an error. */
    public void onBrowseFinished() {
    }

    public void onDeviceListChanged(List<LelinkServiceInfo> services) {
    }

    public void onBrowseResult(List<LelinkServiceInfo> services) {
    }

    public void onServicesFound(List<LelinkServiceInfo> services) {
    }

    public void onConnectFailed(LelinkServiceInfo lelinkServiceInfo) {
    }

    public void onDisconnect() {
    }

    public void onFailure() {
    }

    public void onError() {
    }

    /** The cast SDK is bound (after onBindSuccess). */
    public void onCastConnected() {
    }

    public void onCastDisconnected() {
    }

    public void onCastStop() {
    }
}
