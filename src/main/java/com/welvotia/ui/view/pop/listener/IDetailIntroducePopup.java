package com.welvotia.ui.view.pop.listener;

/**
 * Declares no members, so implementing it adds no required methods.
 */
public interface IDetailIntroducePopup {
}
