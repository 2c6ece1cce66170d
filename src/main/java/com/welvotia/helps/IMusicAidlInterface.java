/*
 * Defines the remote control surface of the music player as a binder interface and writes out its
 * receiving side by hand. Stub turns each incoming transaction code back into a call on the
 * implementing object. It reads the arguments from the parcel in the order the sender wrote them,
 * then writes a no-exception marker and any return value into the reply. Proxy holds the remote
 * binder that a client talks to. Both sides must agree on DESCRIPTOR and on the number given to
 * each method.
 */
package com.welvotia.helps;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.welvotia.model.MusicModel;

import java.util.List;

public interface IMusicAidlInterface extends IInterface {

    /**
     * 播放音频
     * @param path 音频链接
     * @param name 音频名称
     */
    void playPath(String path, String name) throws RemoteException;

    /**
     * 播放音频
     * @param model 音频模型
     */
    void play(MusicModel model) throws RemoteException;

    /**
     * 播放音频列表
     * @param list 音频列表
     * @param playindex 当前开始播放音频的索引
     *
     */
    void playMusicList(List<MusicModel> list, int playindex) throws RemoteException;

    /**
     * 停止播放音频
     */
    void stop() throws RemoteException;

    /**
     * 暂停播放音频
     */
    void pause() throws RemoteException;

    /**
     * 从头开始播放
     */
    void reset() throws RemoteException;

    /**
     * 释放播放器
     */
    void release() throws RemoteException;

    /**
     * 跳到指定时间开始播放
     * @param msec 时间(毫秒数)
     */
    void seekTo(long msec) throws RemoteException;

    /**
     * 当前播放的时长
     * @return 时长
     */
    long getCurrentPosition() throws RemoteException;

    /**
     * 获取音频总时长
     * @return 毫秒数
     */
    long getDuration() throws RemoteException;

    /**
     * 音频是否在播放状态
     * @return 正在播放的状态
     */
    boolean isPlaying() throws RemoteException;

    /**
     * 继续播放当前音频
     */
    void resume() throws RemoteException;

    /**
     * 设置播放速度
     * @param speed 速度
     */
    void setPlaybackSpeed(float speed) throws RemoteException;


    /**
     * IMusicAidlInterface 实现的 aidl
     */
    abstract class Stub extends Binder implements IMusicAidlInterface {
        /**
         * The interface token that enforceInterface checks on every numbered call and that is
         * returned for INTERFACE_TRANSACTION; a caller that writes a different token is rejected.
         */
        private static final String DESCRIPTOR = "com.welvotia.helps.IMusicAidlInterface";


        public Stub () {
            // Registers this object under the descriptor, so a caller in the same process that
            // queries the binder for this interface gets the object itself and does not go through
            // parcels.
            attachInterface(this, DESCRIPTOR);

        }
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The codes map as 1 playPath, 2 stop, 3 pause, 4 isPlaying, 5 reset, 6 release, 7
            // seekTo, 8 getCurrentPosition, 9 getDuration, 10 play, 11 playMusicList, 12
            // setPlaybackSpeed and 13 resume; the sender must use the same numbers.
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                    case 1:
                        data.enforceInterface(DESCRIPTOR);
                        // The path is read before the name, matching the parameter order the
                        // sender writes.
                        String _arg0 = data.readString();
                        String _arg1 = data.readString();
                        playPath(_arg0, _arg1);
                        reply.writeNoException();
                        return true;
                    case 2:
                        data.enforceInterface(DESCRIPTOR);
                        stop();
                        reply.writeNoException();
                        return true;
                    case 3:
                        data.enforceInterface(DESCRIPTOR);
                        pause();
                        reply.writeNoException();
                        return true;
                    case 5:
                        data.enforceInterface(DESCRIPTOR);
                        reset();
                        reply.writeNoException();
                        return true;
                    case 6:
                        data.enforceInterface(DESCRIPTOR);
                        release();
                        reply.writeNoException();
                        return true;
                    case 7:
                        data.enforceInterface(DESCRIPTOR);
                        long _arg0m = data.readLong();
                        seekTo(_arg0m);
                        reply.writeNoException();
                        return true;
                    case 8:
                        data.enforceInterface(DESCRIPTOR);
                        long _result = getCurrentPosition();
                        reply.writeNoException();
                        reply.writeLong(_result);
                        return true;
                    case 9:
                        data.enforceInterface(DESCRIPTOR);
                        long _result1 = getDuration();
                        reply.writeNoException();
                        reply.writeLong(_result1);
                        return true;
                    case 4:
                        data.enforceInterface(DESCRIPTOR);
                        boolean _result2 = isPlaying();
                        reply.writeNoException();
                        // The boolean travels as an int, 1 for playing and 0 otherwise.
                        reply.writeInt((_result2 ? 1 : 0));
                        return true;
                    case 10:
                        data.enforceInterface(DESCRIPTOR);
                        MusicModel _arg0_p = null;
                        // A leading int flags whether a model follows: 0 passes null to play, and
                        // any other value is followed by the parcelled MusicModel.
                        if((0 != data.readInt()))

                        { _arg0_p = MusicModel.CREATOR.createFromParcel(data); }
                        play(_arg0_p);
                        reply.writeNoException();
                        return true;
                    case 11:
                        data.enforceInterface(DESCRIPTOR);
                        java.util.ArrayList<MusicModel> _arg0_pl;
                        // The typed list comes first and the start index after it; if the sending
                        // side wrote them in a different order, both would be misread.
                        _arg0_pl = data.createTypedArrayList(MusicModel.CREATOR);
                        int _arg1i = data.readInt();
                        playMusicList(_arg0_pl, _arg1i);
                        reply.writeNoException();
                        return true;
                    case 12:
                        data.enforceInterface(DESCRIPTOR);
                        float _argh = data.readFloat();
                        setPlaybackSpeed(_argh);
                        reply.writeNoException();
                        return true;
                    case 13:
                        data.enforceInterface(DESCRIPTOR);
                        resume();
                        reply.writeNoException();
                        return true;
                    default:
                        // Unknown codes go to Binder's default handling, which returns false for
                        // codes it does not recognise.
                        return super.onTransact(code, data, reply, flags);
                }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static abstract class Proxy implements IMusicAidlInterface {
            /**
             * The binder of the remote Stub; asBinder returns it, so the proxy identifies as that
             * remote object.
             */
            public IBinder remote;

            @Override
            public IBinder asBinder() {
                return remote;
            }



        }
    }
}
