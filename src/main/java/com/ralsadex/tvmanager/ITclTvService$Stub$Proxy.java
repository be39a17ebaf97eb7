/*
 * Every service call follows one path. obtain draws a pooled parcel that already holds the token,
 * the method appends its arguments, and call performs a blocking transact and checks the exception
 * header. One of the *Of helpers then reads the result and recycles the reply. The rule to keep is
 * parcel ownership: call always recycles data and recycles the reply itself only when it throws.
 * After a normal return the caller must recycle the reply, directly for void methods or through a
 * helper. A new method must use the same argument order and transaction code as
 * ITclTvService$Stub.
 */
package com.ralsadex.tvmanager;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.view.Surface;

import com.ralsadex.tvmanager.vo.AudioLangInfo;
import com.ralsadex.tvmanager.vo.DtvProgramSignalInfo;
import com.ralsadex.tvmanager.vo.DtvScanOption;
import com.ralsadex.tvmanager.vo.DvbMuxInfo;
import com.ralsadex.tvmanager.vo.EnTCL3DAspectRatio;
import com.ralsadex.tvmanager.vo.EnTCL3DColorTemperature;
import com.ralsadex.tvmanager.vo.EnTCL3DPictureMode;
import com.ralsadex.tvmanager.vo.EnTCL3DVideo3DTo2D;
import com.ralsadex.tvmanager.vo.EnTCL3DVideoDisplayFormat;
import com.ralsadex.tvmanager.vo.EnTCLAspectRatio;
import com.ralsadex.tvmanager.vo.EnTCLAudioChannel;
import com.ralsadex.tvmanager.vo.EnTCLAudioInputLevelType;
import com.ralsadex.tvmanager.vo.EnTCLAudioStandard;
import com.ralsadex.tvmanager.vo.EnTCLCamNtyType;
import com.ralsadex.tvmanager.vo.EnTCLColorTemperature;
import com.ralsadex.tvmanager.vo.EnTCLDolbyAudioInfo;
import com.ralsadex.tvmanager.vo.EnTCLDtvType;
import com.ralsadex.tvmanager.vo.EnTCLEpgDescriptionType;
import com.ralsadex.tvmanager.vo.EnTCLFineTuneMode;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLMemberCountry;
import com.ralsadex.tvmanager.vo.EnTCLMemberServiceType;
import com.ralsadex.tvmanager.vo.EnTCLMmiType;
import com.ralsadex.tvmanager.vo.EnTCLMsgToDBC;
import com.ralsadex.tvmanager.vo.EnTCLPQDemoMode;
import com.ralsadex.tvmanager.vo.EnTCLPanelMode;
import com.ralsadex.tvmanager.vo.EnTCLPictureMode;
import com.ralsadex.tvmanager.vo.EnTCLPictureType;
import com.ralsadex.tvmanager.vo.EnTCLPictureView;
import com.ralsadex.tvmanager.vo.EnTCLPipReturn;
import com.ralsadex.tvmanager.vo.EnTCLProgramAtrribute;
import com.ralsadex.tvmanager.vo.EnTCLProjectType;
import com.ralsadex.tvmanager.vo.EnTCLScreenMode;
import com.ralsadex.tvmanager.vo.EnTCLSignalStatus;
import com.ralsadex.tvmanager.vo.EnTCLSoundMode;
import com.ralsadex.tvmanager.vo.EnTCLSoundScene;
import com.ralsadex.tvmanager.vo.EnTCLSpdifType;
import com.ralsadex.tvmanager.vo.EnTCLVideoStandard;
import com.ralsadex.tvmanager.vo.EnTCLWindow;
import com.ralsadex.tvmanager.vo.PanelProperty;
import com.ralsadex.tvmanager.vo.PresentFollowingEventInfo;
import com.ralsadex.tvmanager.vo.ProgramInfo;
import com.ralsadex.tvmanager.vo.ScreenPixelInfo;
import com.ralsadex.tvmanager.vo.VideoInfo;
import com.ralsadex.tvmanager.vo.VideoWindowRect;

import java.util.List;

/**
 * Client side of a remote TV service: each call writes the interface token and its arguments in the
 * order ITclTvService$Stub.onTransact reads them (a 1/0 presence flag before each Parcelable, a
 * boolean as an int, a callback as its binder), sends the Stub's transaction code and reads the
 * result the same way the Stub writes it.
 */
class ITclTvService$Stub$Proxy
  implements ITclTvService
{
  /**
   * A private copy of the token. It must equal the descriptor that the service's Stub checks with
   * enforceInterface, or the check throws before the service method runs.
   */
  private static final String DESCRIPTOR = "com.ralsadex.tvmanager.ITclTvService";
  /**
   * The service's binder: every transaction goes through it, and asBinder hands it out unchanged.
   */
  private final IBinder mRemote;

  ITclTvService$Stub$Proxy(IBinder remote)
  {
    mRemote = remote;
  }

  @Override
  public IBinder asBinder()
  {
    return mRemote;
  }

  /**
   * Every request parcel starts here, so no method writes the token itself; the parcel it returns
   * is passed to call, which recycles it.
   */
  private static Parcel obtain()
  {
    Parcel data = Parcel.obtain();
    data.writeInterfaceToken(DESCRIPTOR);
    return data;
  }

  /**
   * Sends data (and recycles it) and returns the reply after its no-exception header; the caller
   * reads the result and recycles the reply.
   */
  private Parcel call(int code, Parcel data)
    throws RemoteException
  {
    Parcel reply = Parcel.obtain();
    try
    {
      // Flags 0 make this a two-way call: the thread blocks until the service has written the
      // reply.
      mRemote.transact(code, data, reply, 0);
      // Reads the reply's header. If the service wrote an exception, it is rethrown here.
      // Otherwise the read position is left at the first result value, which is where the helpers
      // begin reading.
      reply.readException();
      return reply;
    }
    catch (RemoteException | RuntimeException e)
    {
      // On failure no caller receives the reply, so it goes back to the pool before the exception
      // is rethrown.
      reply.recycle();
      throw e;
    }
    finally
    {
      // data is not needed after transact, so it is recycled on the normal path and on the failing
      // path alike.
      data.recycle();
    }
  }

  /**
   * Writes one optional Parcelable as a 1/0 presence flag, followed, when present, by the value's
   * own writeToParcel output with flags 0. For null only the 0 is written, so the next argument
   * starts right after the flag.
   */
  private static void put(Parcel data, Parcelable value)
  {
    if (value != null)
    {
      data.writeInt(1);
      value.writeToParcel(data, 0);
    }
    else
    {
      data.writeInt(0);
    }
  }

  /**
   * Callbacks travel as binders through writeStrongBinder; a null callback becomes a null binder
   * instead of causing a NullPointerException here.
   */
  private static IBinder binder(IInterface callback)
  {
    return callback != null ? callback.asBinder() : null;
  }

  /**
   * Reads one int result and recycles the reply in finally, so the reply goes back to the pool
   * even if the read throws.
   */
  private static int intOf(Parcel reply)
  {
    try
    {
      return reply.readInt();
    }
    finally
    {
      reply.recycle();
    }
  }

  /**
   * Any nonzero int counts as true: 1 gives true, 0 gives false, and -1 would also give true.
   */
  private static boolean booleanOf(Parcel reply)
  {
    return intOf(reply) != 0;
  }

  /**
   * readString can give null when the service wrote a null string, and that null reaches the
   * caller as it is.
   */
  private static String stringOf(Parcel reply)
  {
    try
    {
      return reply.readString();
    }
    finally
    {
      reply.recycle();
    }
  }

  /**
   * The reverse of put: a 0 flag gives null without calling the creator; otherwise the creator
   * rebuilds the object from the bytes that follow. Each caller casts the Object to the type that
   * belongs to the creator it passed.
   */
  private static Object objectOf(Parcel reply, Parcelable.Creator creator)
  {
    try
    {
      return reply.readInt() != 0 ? creator.createFromParcel(reply) : null;
    }
    finally
    {
      reply.recycle();
    }
  }

  /**
   * createTypedArrayList reads a count and then that many objects through the creator. A negative
   * count, which Parcel.writeTypedList writes for a null list, gives null, and a count of 0 gives
   * an empty list.
   */
  private static List listOf(Parcel reply, Parcelable.Creator creator)
  {
    try
    {
      return reply.createTypedArrayList(creator);
    }
    finally
    {
      reply.recycle();
    }
  }

  @Override
  public void setSoundMode(EnTCLSoundMode mode) throws RemoteException
  {
    Parcel data = obtain();
    put(data, mode);
    // Void methods still take the reply so that readException can raise service errors; recycle
    // then returns it, since nothing else is read.
    call(ITclTvService$Stub.TRANSACTION_setSoundMode, data).recycle();
  }

  @Override
  public EnTCLSoundMode getSoundMode() throws RemoteException
  {
    // A getter with no arguments sends only the token from obtain. A null result means the service
    // wrote a 0 flag.
    return (EnTCLSoundMode)objectOf(call(ITclTvService$Stub.TRANSACTION_getSoundMode, obtain()), EnTCLSoundMode.CREATOR);
  }

  @Override
  public void setBalance(int balance) throws RemoteException
  {
    Parcel data = obtain();
    // A plain int goes without a flag and is passed through as it is; this side applies no range
    // check.
    data.writeInt(balance);
    call(ITclTvService$Stub.TRANSACTION_setBalance, data).recycle();
  }

  @Override
  public int getBalance() throws RemoteException
  {
    return intOf(call(ITclTvService$Stub.TRANSACTION_getBalance, obtain()));
  }

  @Override
  public void setAvcEnabled(boolean enabled) throws RemoteException
  {
    Parcel data = obtain();
    // true is written as 1 and false as 0.
    data.writeInt(enabled ? 1 : 0);
    call(ITclTvService$Stub.TRANSACTION_setAvcEnabled, data).recycle();
  }

  @Override
  public boolean getAvcEnabled() throws RemoteException
  {
    // The result is read as an int and turned into a boolean by booleanOf, which also recycles the
    // reply.
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_getAvcEnabled, obtain()));
  }

  @Override
  public void setVolume(int volume) throws RemoteException
  {
    Parcel data = obtain();
    data.writeInt(volume);
    call(ITclTvService$Stub.TRANSACTION_setVolume, data).recycle();
  }

  @Override
  public int getVolume() throws RemoteException
  {
    return intOf(call(ITclTvService$Stub.TRANSACTION_getVolume, obtain()));
  }

  @Override
  public boolean setAudioMuteEnabled(boolean mute) throws RemoteException
  {
    Parcel data = obtain();
    data.writeInt(mute ? 1 : 0);
    // Unlike setVolume, this setter returns the service's answer, which arrives as an int and is
    // turned into a boolean.
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_setAudioMuteEnabled, data));
  }

  @Override
  public boolean getAudioMuteEnabled() throws RemoteException
  {
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_getAudioMuteEnabled, obtain()));
  }

  @Override
  public boolean setSpdifOutMode(EnTCLSpdifType type) throws RemoteException
  {
    Parcel data = obtain();
    put(data, type);
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_setSpdifOutMode, data));
  }

  @Override
  public EnTCLSpdifType getSpdifOutMode() throws RemoteException
  {
    // Null comes back when the reply's flag is 0; otherwise EnTCLSpdifType.CREATOR builds the
    // value.
    return (EnTCLSpdifType)objectOf(call(ITclTvService$Stub.TRANSACTION_getSpdifOutMode, obtain()), EnTCLSpdifType.CREATOR);
  }

  @Override
  public boolean setSRSEnabled(boolean enabled) throws RemoteException
  {
    Parcel data = obtain();
    data.writeInt(enabled ? 1 : 0);
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_setSRSEnabled, data));
  }

  @Override
  public boolean getSRSEnabled() throws RemoteException
  {
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_getSRSEnabled, obtain()));
  }

  @Override
  public boolean setSoundScene(EnTCLSoundScene scene) throws RemoteException
  {
    Parcel data = obtain();
    put(data, scene);
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_setSoundScene, data));
  }

  @Override
  public EnTCLSoundScene getSoundScene() throws RemoteException
  {
    return (EnTCLSoundScene)objectOf(call(ITclTvService$Stub.TRANSACTION_getSoundScene, obtain()), EnTCLSoundScene.CREATOR);
  }

  @Override
  public boolean setInputLevel(EnTCLAudioInputLevelType type, int level) throws RemoteException
  {
    Parcel data = obtain();
    // The flagged enum comes first and the int level second; the receiver reads them in that
    // order.
    put(data, type);
    data.writeInt(level);
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_setInputLevel, data));
  }

  @Override
  public int getInputLevel(EnTCLAudioInputLevelType type) throws RemoteException
  {
    Parcel data = obtain();
    put(data, type);
    // Takes the same flagged enum argument as setInputLevel but returns a plain int.
    return intOf(call(ITclTvService$Stub.TRANSACTION_getInputLevel, data));
  }

  @Override
  public boolean setMicrophoneMute(boolean mute) throws RemoteException
  {
    Parcel data = obtain();
    data.writeInt(mute ? 1 : 0);
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_setMicrophoneMute, data));
  }

  @Override
  public void setSourceVolume(EnTCLInputSource source, int volume) throws RemoteException
  {
    Parcel data = obtain();
    // The source goes before the volume. A null source is sent as a 0 flag with nothing after it,
    // so the volume follows the flag directly.
    put(data, source);
    data.writeInt(volume);
    call(ITclTvService$Stub.TRANSACTION_setSourceVolume, data).recycle();
  }

  @Override
  public boolean setEqualizerDemoMode(int mode) throws RemoteException
  {
    Parcel data = obtain();
    data.writeInt(mode);
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_setEqualizerDemoMode, data));
  }

  @Override
  public void setPictureMode(EnTCLPictureMode mode) throws RemoteException
  {
    Parcel data = obtain();
    put(data, mode);
    call(ITclTvService$Stub.TRANSACTION_setPictureMode, data).recycle();
  }

  @Override
  public EnTCLPictureMode getPictureMode() throws RemoteException
  {
    // Reads a flagged EnTCLPictureMode; setPictureMode above sends the same type, also flagged.
    return (EnTCLPictureMode)objectOf(call(ITclTvService$Stub.TRANSACTION_getPictureMode, obtain()), EnTCLPictureMode.CREATOR);
  }

  @Override
  public void setAspectRatio(EnTCLAspectRatio ratio) throws RemoteException
  {
    Parcel data = obtain();
    put(data, ratio);
    call(ITclTvService$Stub.TRANSACTION_setAspectRatio, data).recycle();
  }

  @Override
  public EnTCLAspectRatio getAspectRatio() throws RemoteException
  {
    return (EnTCLAspectRatio)objectOf(call(ITclTvService$Stub.TRANSACTION_getAspectRatio, obtain()), EnTCLAspectRatio.CREATOR);
  }

  @Override
  public void setPcHPos(int hPos) throws RemoteException
  {
    Parcel data = obtain();
    data.writeInt(hPos);
    // setPcHPos is void, while setPcClock and setPcPhase below return the service's boolean
    // answer.
    call(ITclTvService$Stub.TRANSACTION_setPcHPos, data).recycle();
  }

  @Override
  public int getPcHPos() throws RemoteException
  {
    return intOf(call(ITclTvService$Stub.TRANSACTION_getPcHPos, obtain()));
  }

  @Override
  public void setPcVPos(int vPos) throws RemoteException
  {
    Parcel data = obtain();
    data.writeInt(vPos);
    call(ITclTvService$Stub.TRANSACTION_setPcVPos, data).recycle();
  }

  @Override
  public int getPcVPos() throws RemoteException
  {
    return intOf(call(ITclTvService$Stub.TRANSACTION_getPcVPos, obtain()));
  }

  @Override
  public boolean setPcClock(int pcClock) throws RemoteException
  {
    Parcel data = obtain();
    data.writeInt(pcClock);
    // The clock value is a plain int, and the reply is a nonzero-int boolean.
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_setPcClock, data));
  }

  @Override
  public int getPcClock() throws RemoteException
  {
    return intOf(call(ITclTvService$Stub.TRANSACTION_getPcClock, obtain()));
  }

  @Override
  public boolean setPcPhase(int phase) throws RemoteException
  {
    Parcel data = obtain();
    data.writeInt(phase);
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_setPcPhase, data));
  }

  @Override
  public int getPcPhase() throws RemoteException
  {
    return intOf(call(ITclTvService$Stub.TRANSACTION_getPcPhase, obtain()));
  }

  @Override
  public void autoPc() throws RemoteException
  {
    // No arguments and no result: the method returns once the service has replied, because the
    // call is two-way.
    call(ITclTvService$Stub.TRANSACTION_autoPc, obtain()).recycle();
  }

  @Override
  public void registerVgaAutoAdjustCallback(String pkg, IVgaAutoAdjustCallback callback) throws RemoteException
  {
    Parcel data = obtain();
    // The package string goes before the callback's binder; unregisterVgaAutoAdjustCallback below
    // sends only the string, with no binder.
    data.writeString(pkg);
    data.writeStrongBinder(binder(callback));
    call(ITclTvService$Stub.TRANSACTION_registerVgaAutoAdjustCallback, data).recycle();
  }

  @Override
  public void unregisterVgaAutoAdjustCallback(String pkg) throws RemoteException
  {
    Parcel data = obtain();
    data.writeString(pkg);
    call(ITclTvService$Stub.TRANSACTION_unregisterVgaAutoAdjustCallback, data).recycle();
  }

  @Override
  public void scaleVideoWindow(EnTCLWindow window, VideoWindowRect rect) throws RemoteException
  {
    Parcel data = obtain();
    put(data, window);
    // window goes before rect, and each has its own presence flag, so either may be null.
    put(data, rect);
    call(ITclTvService$Stub.TRANSACTION_scaleVideoWindow, data).recycle();
  }

  @Override
  public boolean setSourceAndDisplayWindow(EnTCLInputSource source, int x, int y, int width, int height) throws RemoteException
  {
    Parcel data = obtain();
    // Example: setSourceAndDisplayWindow(source, 0, 0, 1280, 720) writes flag 1 and the source's
    // own fields, then the ints 0, 0, 1280 and 720 in that order.
    put(data, source);
    data.writeInt(x);
    data.writeInt(y);
    data.writeInt(width);
    data.writeInt(height);
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_setSourceAndDisplayWindow, data));
  }

  @Override
  public void setBacklight(int value) throws RemoteException
  {
    Parcel data = obtain();
    data.writeInt(value);
    call(ITclTvService$Stub.TRANSACTION_setBacklight, data).recycle();
  }

  @Override
  public int getBacklight() throws RemoteException
  {
    return intOf(call(ITclTvService$Stub.TRANSACTION_getBacklight, obtain()));
  }

  @Override
  public boolean setBacklightEnabled(boolean enabled) throws RemoteException
  {
    Parcel data = obtain();
    data.writeInt(enabled ? 1 : 0);
    // The result arrives as an int and is read back as a boolean.
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_setBacklightEnabled, data));
  }

  @Override
  public void setBrightness(int brightness) throws RemoteException
  {
    Parcel data = obtain();
    data.writeInt(brightness);
    call(ITclTvService$Stub.TRANSACTION_setBrightness, data).recycle();
  }

  @Override
  public int getBrightness() throws RemoteException
  {
    return intOf(call(ITclTvService$Stub.TRANSACTION_getBrightness, obtain()));
  }

  @Override
  public void setContrast(int contrast) throws RemoteException
  {
    Parcel data = obtain();
    data.writeInt(contrast);
    call(ITclTvService$Stub.TRANSACTION_setContrast, data).recycle();
  }

  @Override
  public int getContrast() throws RemoteException
  {
    return intOf(call(ITclTvService$Stub.TRANSACTION_getContrast, obtain()));
  }

  @Override
  public void setSaturation(int saturation) throws RemoteException
  {
    Parcel data = obtain();
    data.writeInt(saturation);
    call(ITclTvService$Stub.TRANSACTION_setSaturation, data).recycle();
  }

  @Override
  public int getSaturation() throws RemoteException
  {
    return intOf(call(ITclTvService$Stub.TRANSACTION_getSaturation, obtain()));
  }

  @Override
  public void setSharpness(int sharpness) throws RemoteException
  {
    Parcel data = obtain();
    data.writeInt(sharpness);
    call(ITclTvService$Stub.TRANSACTION_setSharpness, data).recycle();
  }

  @Override
  public int getSharpness() throws RemoteException
  {
    return intOf(call(ITclTvService$Stub.TRANSACTION_getSharpness, obtain()));
  }

  @Override
  public void setHue(int hue) throws RemoteException
  {
    Parcel data = obtain();
    data.writeInt(hue);
    call(ITclTvService$Stub.TRANSACTION_setHue, data).recycle();
  }

  @Override
  public int getHue() throws RemoteException
  {
    return intOf(call(ITclTvService$Stub.TRANSACTION_getHue, obtain()));
  }

  @Override
  public void setColorTemperature(EnTCLColorTemperature temperature) throws RemoteException
  {
    Parcel data = obtain();
    put(data, temperature);
    call(ITclTvService$Stub.TRANSACTION_setColorTemperature, data).recycle();
  }

  @Override
  public EnTCLColorTemperature getColorTemperature() throws RemoteException
  {
    // Null means the reply's flag was 0; otherwise EnTCLColorTemperature.CREATOR rebuilds the
    // value.
    return (EnTCLColorTemperature)objectOf(call(ITclTvService$Stub.TRANSACTION_getColorTemperature, obtain()), EnTCLColorTemperature.CREATOR);
  }

  @Override
  public void setNatureLightEnabled(boolean enabled) throws RemoteException
  {
    Parcel data = obtain();
    data.writeInt(enabled ? 1 : 0);
    call(ITclTvService$Stub.TRANSACTION_setNatureLightEnabled, data).recycle();
  }

  @Override
  public boolean getNatureLightEnabled() throws RemoteException
  {
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_getNatureLightEnabled, obtain()));
  }

  @Override
  public void setDccEnabled(boolean enabled) throws RemoteException
  {
    Parcel data = obtain();
    data.writeInt(enabled ? 1 : 0);
    call(ITclTvService$Stub.TRANSACTION_setDccEnabled, data).recycle();
  }

  @Override
  public boolean getDccEnabled() throws RemoteException
  {
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_getDccEnabled, obtain()));
  }

  @Override
  public boolean setMemcEnabled(boolean enabled) throws RemoteException
  {
    Parcel data = obtain();
    data.writeInt(enabled ? 1 : 0);
    // Unlike setDccEnabled just above, this setter returns the service's boolean.
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_setMemcEnabled, data));
  }

  @Override
  public boolean getMemcEnabled() throws RemoteException
  {
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_getMemcEnabled, obtain()));
  }

  @Override
  public PanelProperty getPanelWidthHeight() throws RemoteException
  {
    // The result is whatever PanelProperty.CREATOR builds from the reply, or null when the flag is
    // 0.
    return (PanelProperty)objectOf(call(ITclTvService$Stub.TRANSACTION_getPanelWidthHeight, obtain()), PanelProperty.CREATOR);
  }

  @Override
  public boolean setDemoMode(EnTCLPQDemoMode mode) throws RemoteException
  {
    Parcel data = obtain();
    put(data, mode);
    // A null mode is sent as a lone 0 flag; the boolean result is read from the reply afterwards.
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_setDemoMode, data));
  }

  @Override
  public EnTCLPQDemoMode getDemoMode() throws RemoteException
  {
    return (EnTCLPQDemoMode)objectOf(call(ITclTvService$Stub.TRANSACTION_getDemoMode, obtain()), EnTCLPQDemoMode.CREATOR);
  }

  @Override
  public ScreenPixelInfo getPixelInfo(int x, int y, int width, int height) throws RemoteException
  {
    Parcel data = obtain();
    data.writeInt(x);
    data.writeInt(y);
    data.writeInt(width);
    data.writeInt(height);
    // The four ints go in the order x, y, width, height, the same as in setSourceAndDisplayWindow,
    // and the result is a flagged ScreenPixelInfo.
    return (ScreenPixelInfo)objectOf(call(ITclTvService$Stub.TRANSACTION_getPixelInfo, data), ScreenPixelInfo.CREATOR);
  }

  @Override
  public boolean setPictureView(EnTCLPictureView view) throws RemoteException
  {
    Parcel data = obtain();
    put(data, view);
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_setPictureView, data));
  }

  @Override
  public EnTCLPictureView getPictureView() throws RemoteException
  {
    return (EnTCLPictureView)objectOf(call(ITclTvService$Stub.TRANSACTION_getPictureView, obtain()), EnTCLPictureView.CREATOR);
  }

  @Override
  public boolean setPanelMode(EnTCLPanelMode mode) throws RemoteException
  {
    Parcel data = obtain();
    put(data, mode);
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_setPanelMode, data));
  }

  @Override
  public EnTCLPanelMode getPanelMode() throws RemoteException
  {
    return (EnTCLPanelMode)objectOf(call(ITclTvService$Stub.TRANSACTION_getPanelMode, obtain()), EnTCLPanelMode.CREATOR);
  }

  @Override
  public boolean setPictureType(EnTCLPictureType type) throws RemoteException
  {
    Parcel data = obtain();
    put(data, type);
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_setPictureType, data));
  }

  @Override
  public EnTCLPictureType getPictureType() throws RemoteException
  {
    // Reads a flagged EnTCLPictureType, the type setPictureType above sends.
    return (EnTCLPictureType)objectOf(call(ITclTvService$Stub.TRANSACTION_getPictureType, obtain()), EnTCLPictureType.CREATOR);
  }

  @Override
  public boolean setGamma(int gamma) throws RemoteException
  {
    Parcel data = obtain();
    data.writeInt(gamma);
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_setGamma, data));
  }

  @Override
  public int getGamma() throws RemoteException
  {
    return intOf(call(ITclTvService$Stub.TRANSACTION_getGamma, obtain()));
  }

  @Override
  public boolean is4k2kMode() throws RemoteException
  {
    // No arguments; the service's int answer is read as a boolean.
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_is4k2kMode, obtain()));
  }

  @Override
  public boolean setGraphicBacklight(int value) throws RemoteException
  {
    Parcel data = obtain();
    data.writeInt(value);
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_setGraphicBacklight, data));
  }

  @Override
  public int getGraphicBacklight() throws RemoteException
  {
    return intOf(call(ITclTvService$Stub.TRANSACTION_getGraphicBacklight, obtain()));
  }

  @Override
  public boolean sendMsgToDBC(EnTCLMsgToDBC msg) throws RemoteException
  {
    Parcel data = obtain();
    put(data, msg);
    // The message enum is flagged like any Parcelable argument.
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_sendMsgToDBC, data));
  }

  @Override
  public boolean setUserPictureModeMark(int mark) throws RemoteException
  {
    Parcel data = obtain();
    data.writeInt(mark);
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_setUserPictureModeMark, data));
  }

  @Override
  public void setVideoStandard(EnTCLVideoStandard standard) throws RemoteException
  {
    Parcel data = obtain();
    put(data, standard);
    call(ITclTvService$Stub.TRANSACTION_setVideoStandard, data).recycle();
  }

  @Override
  public int atvGetCurrentFrequency() throws RemoteException
  {
    // Returns the service's int exactly as it was sent, with no unit conversion on this side.
    return intOf(call(ITclTvService$Stub.TRANSACTION_atvGetCurrentFrequency, obtain()));
  }

  @Override
  public EnTCLVideoStandard getVideoStandard() throws RemoteException
  {
    // Null means the reply's flag was 0; otherwise EnTCLVideoStandard.CREATOR rebuilds the value.
    return (EnTCLVideoStandard)objectOf(call(ITclTvService$Stub.TRANSACTION_getVideoStandard, obtain()), EnTCLVideoStandard.CREATOR);
  }

  @Override
  public void setAudioStandard(EnTCLAudioStandard standard) throws RemoteException
  {
    Parcel data = obtain();
    put(data, standard);
    call(ITclTvService$Stub.TRANSACTION_setAudioStandard, data).recycle();
  }

  @Override
  public EnTCLAudioStandard getAudioStandard() throws RemoteException
  {
    return (EnTCLAudioStandard)objectOf(call(ITclTvService$Stub.TRANSACTION_getAudioStandard, obtain()), EnTCLAudioStandard.CREATOR);
  }

  @Override
  public boolean saveAtvProgram(int freq) throws RemoteException
  {
    Parcel data = obtain();
    data.writeInt(freq);
    // freq is the sole argument, and the result is the service's nonzero-int answer.
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_saveAtvProgram, data));
  }

  @Override
  public void setChannelChangeFreezeMode(boolean enabled) throws RemoteException
  {
    Parcel data = obtain();
    data.writeInt(enabled ? 1 : 0);
    call(ITclTvService$Stub.TRANSACTION_setChannelChangeFreezeMode, data).recycle();
  }

  @Override
  public boolean isAftEnabled() throws RemoteException
  {
    // Sends only the token and reads a boolean back.
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_isAftEnabled, obtain()));
  }

  @Override
  public void startAtvAutoScan(int startChn, int endChn) throws RemoteException
  {
    Parcel data = obtain();
    // The channel range goes as two plain ints, startChn first.
    data.writeInt(startChn);
    data.writeInt(endChn);
    call(ITclTvService$Stub.TRANSACTION_startAtvAutoScan, data).recycle();
  }

  @Override
  public void endAtvAutoScan() throws RemoteException
  {
    // endAtvAutoScan and endAtvManualScan carry no arguments, only the token.
    call(ITclTvService$Stub.TRANSACTION_endAtvAutoScan, obtain()).recycle();
  }

  @Override
  public void startAtvManualScan(int startFreq, int endFreq) throws RemoteException
  {
    Parcel data = obtain();
    data.writeInt(startFreq);
    data.writeInt(endFreq);
    // Like the auto scan, the frequency range goes as two ints with the start first, but under the
    // manual-scan code.
    call(ITclTvService$Stub.TRANSACTION_startAtvManualScan, data).recycle();
  }

  @Override
  public void endAtvManualScan() throws RemoteException
  {
    call(ITclTvService$Stub.TRANSACTION_endAtvManualScan, obtain()).recycle();
  }

  @Override
  public boolean isScanning() throws RemoteException
  {
    // Returns the service's boolean answer; this side keeps no scan state of its own.
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_isScanning, obtain()));
  }

  @Override
  public void startAtvFineTune(int chn, EnTCLFineTuneMode mode) throws RemoteException
  {
    Parcel data = obtain();
    // Here the int goes before the flagged enum, the reverse of setInputLevel.
    data.writeInt(chn);
    put(data, mode);
    call(ITclTvService$Stub.TRANSACTION_startAtvFineTune, data).recycle();
  }

  @Override
  public void registerAtvScanCallback(String pkg, IAtvScanCallback callback) throws RemoteException
  {
    Parcel data = obtain();
    data.writeString(pkg);
    // The callback travels as its binder; the client passes an IAtvScanCallback$Stub subclass, and
    // IAtvScanCallback$Stub.asInterface can turn that binder back into a callback.
    data.writeStrongBinder(binder(callback));
    call(ITclTvService$Stub.TRANSACTION_registerAtvScanCallback, data).recycle();
  }

  @Override
  public void unregisterAtvScanCallback(String pkg) throws RemoteException
  {
    Parcel data = obtain();
    data.writeString(pkg);
    // Unregistering sends only the package string, not the callback.
    call(ITclTvService$Stub.TRANSACTION_unregisterAtvScanCallback, data).recycle();
  }

  @Override
  public void registerAtvPlayerEventCallback(String pkg, IAtvPlayerEventCallback callback) throws RemoteException
  {
    Parcel data = obtain();
    data.writeString(pkg);
    data.writeStrongBinder(binder(callback));
    // Same layout as registerAtvScanCallback: the package string, then the callback's binder.
    call(ITclTvService$Stub.TRANSACTION_registerAtvPlayerEventCallback, data).recycle();
  }

  @Override
  public void unregisterAtvPlayerEventCallback(String pkg) throws RemoteException
  {
    Parcel data = obtain();
    data.writeString(pkg);
    call(ITclTvService$Stub.TRANSACTION_unregisterAtvPlayerEventCallback, data).recycle();
  }

  @Override
  public EnTCLInputSource getInputSource() throws RemoteException
  {
    // A null result means the reply's flag was 0.
    return (EnTCLInputSource)objectOf(call(ITclTvService$Stub.TRANSACTION_getInputSource, obtain()), EnTCLInputSource.CREATOR);
  }

  @Override
  public EnTCLInputSource getLastestSavedSource() throws RemoteException
  {
    // Uses the same creator and flag handling as getInputSource but a separate transaction code.
    return (EnTCLInputSource)objectOf(call(ITclTvService$Stub.TRANSACTION_getLastestSavedSource, obtain()), EnTCLInputSource.CREATOR);
  }

  @Override
  public void setInputSource(EnTCLInputSource source, boolean save) throws RemoteException
  {
    Parcel data = obtain();
    put(data, source);
    // save is added after the flagged source, as 1 or 0.
    data.writeInt(save ? 1 : 0);
    call(ITclTvService$Stub.TRANSACTION_setInputSource, data).recycle();
  }

  @Override
  public void registerInputSourceSwitchCallback(String pkg, IInputSourceSwitchCallback callback) throws RemoteException
  {
    Parcel data = obtain();
    data.writeString(pkg);
    // The package string, then the binder of an IInputSourceSwitchCallback$Stub subclass; a null
    // callback sends a null binder.
    data.writeStrongBinder(binder(callback));
    call(ITclTvService$Stub.TRANSACTION_registerInputSourceSwitchCallback, data).recycle();
  }

  @Override
  public void unregisterInputSourceSwitchCallback(String pkg) throws RemoteException
  {
    Parcel data = obtain();
    data.writeString(pkg);
    call(ITclTvService$Stub.TRANSACTION_unregisterInputSourceSwitchCallback, data).recycle();
  }

  @Override
  public boolean isHdmiMode() throws RemoteException
  {
    // No arguments; the reply's int is read as a boolean.
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_isHdmiMode, obtain()));
  }

  @Override
  public void startAtv() throws RemoteException
  {
    // startAtv sends only the token and returns once the service has replied.
    call(ITclTvService$Stub.TRANSACTION_startAtv, obtain()).recycle();
  }

  @Override
  public boolean setSurface(Surface surface) throws RemoteException
  {
    Parcel data = obtain();
    // Surface is a Parcelable, so it goes through put like the value objects, with its flag first.
    put(data, surface);
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_setSurface, data));
  }

  @Override
  public boolean isInserted(EnTCLInputSource source) throws RemoteException
  {
    Parcel data = obtain();
    put(data, source);
    // The source is flagged, so a null source still makes a call, sending just the 0 flag.
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_isInserted, data));
  }

  @Override
  public EnTCLProjectType getProjectType() throws RemoteException
  {
    // Reads a flagged EnTCLProjectType, or null.
    return (EnTCLProjectType)objectOf(call(ITclTvService$Stub.TRANSACTION_getProjectType, obtain()), EnTCLProjectType.CREATOR);
  }

  @Override
  public boolean middleWareFinalize() throws RemoteException
  {
    // No arguments; the service's nonzero-int answer becomes the boolean result.
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_middleWareFinalize, obtain()));
  }

  @Override
  public boolean setDisplayFormat(EnTCL3DVideoDisplayFormat format) throws RemoteException
  {
    Parcel data = obtain();
    put(data, format);
    // The 3D setters from here on return the service's boolean, and each getter reads back a value
    // of the same type.
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_setDisplayFormat, data));
  }

  @Override
  public EnTCL3DVideoDisplayFormat getDisplayFormat() throws RemoteException
  {
    return (EnTCL3DVideoDisplayFormat)objectOf(call(ITclTvService$Stub.TRANSACTION_getDisplayFormat, obtain()), EnTCL3DVideoDisplayFormat.CREATOR);
  }

  @Override
  public boolean set3DTo2D(EnTCL3DVideo3DTo2D mode) throws RemoteException
  {
    Parcel data = obtain();
    put(data, mode);
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_set3DTo2D, data));
  }

  @Override
  public EnTCL3DVideo3DTo2D getDisplay3DTo2DMode() throws RemoteException
  {
    return (EnTCL3DVideo3DTo2D)objectOf(call(ITclTvService$Stub.TRANSACTION_getDisplay3DTo2DMode, obtain()), EnTCL3DVideo3DTo2D.CREATOR);
  }

  @Override
  public boolean set3DDepthMode(int depthMode) throws RemoteException
  {
    Parcel data = obtain();
    data.writeInt(depthMode);
    // The depth value goes as a plain int, and the paired getter below returns one.
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_set3DDepthMode, data));
  }

  @Override
  public int get3DDepthMode() throws RemoteException
  {
    return intOf(call(ITclTvService$Stub.TRANSACTION_get3DDepthMode, obtain()));
  }

  @Override
  public boolean set3DOutputAspectMode(EnTCL3DAspectRatio aspectRatio) throws RemoteException
  {
    Parcel data = obtain();
    put(data, aspectRatio);
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_set3DOutputAspectMode, data));
  }

  @Override
  public EnTCL3DAspectRatio get3DOutputAspectMode() throws RemoteException
  {
    return (EnTCL3DAspectRatio)objectOf(call(ITclTvService$Stub.TRANSACTION_get3DOutputAspectMode, obtain()), EnTCL3DAspectRatio.CREATOR);
  }

  @Override
  public boolean set3DPictureMode(EnTCL3DPictureMode pictureMode) throws RemoteException
  {
    Parcel data = obtain();
    put(data, pictureMode);
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_set3DPictureMode, data));
  }

  @Override
  public EnTCL3DPictureMode get3DPictureMode() throws RemoteException
  {
    return (EnTCL3DPictureMode)objectOf(call(ITclTvService$Stub.TRANSACTION_get3DPictureMode, obtain()), EnTCL3DPictureMode.CREATOR);
  }

  @Override
  public boolean set3DBrightness(int brightness) throws RemoteException
  {
    Parcel data = obtain();
    data.writeInt(brightness);
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_set3DBrightness, data));
  }

  @Override
  public int get3DBrightness() throws RemoteException
  {
    return intOf(call(ITclTvService$Stub.TRANSACTION_get3DBrightness, obtain()));
  }

  @Override
  public boolean set3DContrast(int contrast) throws RemoteException
  {
    Parcel data = obtain();
    data.writeInt(contrast);
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_set3DContrast, data));
  }

  @Override
  public int get3DContrast() throws RemoteException
  {
    return intOf(call(ITclTvService$Stub.TRANSACTION_get3DContrast, obtain()));
  }

  @Override
  public boolean set3DSaturation(int saturation) throws RemoteException
  {
    Parcel data = obtain();
    data.writeInt(saturation);
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_set3DSaturation, data));
  }

  @Override
  public int get3DSaturation() throws RemoteException
  {
    return intOf(call(ITclTvService$Stub.TRANSACTION_get3DSaturation, obtain()));
  }

  @Override
  public boolean set3DColorTemperature(EnTCL3DColorTemperature temperature) throws RemoteException
  {
    Parcel data = obtain();
    put(data, temperature);
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_set3DColorTemperature, data));
  }

  @Override
  public EnTCL3DColorTemperature get3DColorTemperature() throws RemoteException
  {
    return (EnTCL3DColorTemperature)objectOf(call(ITclTvService$Stub.TRANSACTION_get3DColorTemperature, obtain()), EnTCL3DColorTemperature.CREATOR);
  }

  @Override
  public boolean setSelfAdaptiveDetect(boolean enabled) throws RemoteException
  {
    Parcel data = obtain();
    data.writeInt(enabled ? 1 : 0);
    // The flag goes as 1 or 0, and the answer comes back as a boolean.
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_setSelfAdaptiveDetect, data));
  }

  @Override
  public boolean getSelfAdaptiveDetect() throws RemoteException
  {
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_getSelfAdaptiveDetect, obtain()));
  }

  @Override
  public boolean[] getSupportable3DDisplayFormatOfCurrentVideo() throws RemoteException
  {
    // No helper reads a boolean array, so this method recycles the reply itself in finally.
    Parcel reply = call(ITclTvService$Stub.TRANSACTION_getSupportable3DDisplayFormatOfCurrentVideo, obtain());
    try
    {
      // createBooleanArray reads a length and then that many values; a negative length, as written
      // for a null array, gives null.
      return reply.createBooleanArray();
    }
    finally
    {
      reply.recycle();
    }
  }

  @Override
  public EnTCL3DVideoDisplayFormat get3DDisplayFormatOfCurrentVideo() throws RemoteException
  {
    // Rebuilt with the same creator as getDisplayFormat, but under a different transaction code.
    return (EnTCL3DVideoDisplayFormat)objectOf(call(ITclTvService$Stub.TRANSACTION_get3DDisplayFormatOfCurrentVideo, obtain()), EnTCL3DVideoDisplayFormat.CREATOR);
  }

  @Override
  public boolean setLrViewSwitch(boolean enabled) throws RemoteException
  {
    Parcel data = obtain();
    data.writeInt(enabled ? 1 : 0);
    // Sends 1 or 0 and reads the boolean answer.
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_setLrViewSwitch, data));
  }

  @Override
  public boolean getLrViewSwitch() throws RemoteException
  {
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_getLrViewSwitch, obtain()));
  }

  @Override
  public boolean is4k2kMode3DSideBySide() throws RemoteException
  {
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_is4k2kMode3DSideBySide, obtain()));
  }

  @Override
  public boolean is4k2kMode3DTopAndBottom() throws RemoteException
  {
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_is4k2kMode3DTopAndBottom, obtain()));
  }

  @Override
  public boolean is4k2kModeFor3D() throws RemoteException
  {
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_is4k2kModeFor3D, obtain()));
  }

  @Override
  public EnTCLPipReturn enablePipTV(EnTCLInputSource mainSource, EnTCLInputSource subSource, int x, int y, int width, int height) throws RemoteException
  {
    Parcel data = obtain();
    // Each source gets its own flag, main before sub, followed by the four rectangle ints; the
    // reply holds a flagged EnTCLPipReturn.
    put(data, mainSource);
    put(data, subSource);
    data.writeInt(x);
    data.writeInt(y);
    data.writeInt(width);
    data.writeInt(height);
    return (EnTCLPipReturn)objectOf(call(ITclTvService$Stub.TRANSACTION_enablePipTV, data), EnTCLPipReturn.CREATOR);
  }

  @Override
  public boolean isPipModeEnabled() throws RemoteException
  {
    // No arguments; the reply's int becomes the boolean result.
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_isPipModeEnabled, obtain()));
  }

  @Override
  public boolean disablePip() throws RemoteException
  {
    // disablePip takes no rectangle or sources, only the token.
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_disablePip, obtain()));
  }

  @Override
  public void setSystemCountry(EnTCLMemberCountry country) throws RemoteException
  {
    Parcel data = obtain();
    put(data, country);
    // A null country is sent as a lone 0 flag.
    call(ITclTvService$Stub.TRANSACTION_setSystemCountry, data).recycle();
  }

  @Override
  public void dtvSetScanOption(DtvScanOption option) throws RemoteException
  {
    Parcel data = obtain();
    // The scan option is flagged like any Parcelable, so a null option sends just 0.
    put(data, option);
    call(ITclTvService$Stub.TRANSACTION_dtvSetScanOption, data).recycle();
  }

  @Override
  public boolean dtvFullScan() throws RemoteException
  {
    // The DTV scan calls from here to dtvCancelAllScan take no arguments and each return the
    // service's boolean.
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_dtvFullScan, obtain()));
  }

  @Override
  public boolean dtvManualScan() throws RemoteException
  {
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_dtvManualScan, obtain()));
  }

  @Override
  public boolean dtvFastScan() throws RemoteException
  {
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_dtvFastScan, obtain()));
  }

  @Override
  public boolean dtvPauseScan() throws RemoteException
  {
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_dtvPauseScan, obtain()));
  }

  @Override
  public boolean dtvResumeScan() throws RemoteException
  {
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_dtvResumeScan, obtain()));
  }

  @Override
  public boolean dtvStopScan() throws RemoteException
  {
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_dtvStopScan, obtain()));
  }

  @Override
  public boolean dtvCancelAllScan() throws RemoteException
  {
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_dtvCancelAllScan, obtain()));
  }

  @Override
  public void updatePrograms() throws RemoteException
  {
    // updatePrograms sends only the token and reads nothing after the header.
    call(ITclTvService$Stub.TRANSACTION_updatePrograms, obtain()).recycle();
  }

  @Override
  public int getEventCount(int channelIdx, long timeMin, long timeMax) throws RemoteException
  {
    Parcel data = obtain();
    data.writeInt(channelIdx);
    // The time bounds are written as longs after the int index; the result is a plain int count.
    data.writeLong(timeMin);
    data.writeLong(timeMax);
    return intOf(call(ITclTvService$Stub.TRANSACTION_getEventCount, data));
  }

  @Override
  public List getEventInfo(int channelIdx, long baseTime, long offset, int timeOut) throws RemoteException
  {
    Parcel data = obtain();
    data.writeInt(channelIdx);
    data.writeLong(baseTime);
    data.writeLong(offset);
    data.writeInt(timeOut);
    // channelIdx, baseTime, offset and timeOut go in that order. The list is rebuilt with
    // PresentFollowingEventInfo.CREATOR, the same creator getPresentFollowingEventInfo uses for a
    // single item.
    return listOf(call(ITclTvService$Stub.TRANSACTION_getEventInfo, data), PresentFollowingEventInfo.CREATOR);
  }

  @Override
  public String getEventDescriptor(int channelIdx, long baseTimeMillis, EnTCLEpgDescriptionType descriptor) throws RemoteException
  {
    Parcel data = obtain();
    data.writeInt(channelIdx);
    data.writeLong(baseTimeMillis);
    put(data, descriptor);
    // The flagged descriptor type comes last, after the index and the long time; the reply is a
    // string and may be null.
    return stringOf(call(ITclTvService$Stub.TRANSACTION_getEventDescriptor, data));
  }

  @Override
  public PresentFollowingEventInfo getPresentFollowingEventInfo(int channelIdx, boolean present, EnTCLEpgDescriptionType epgDescriptor) throws RemoteException
  {
    Parcel data = obtain();
    data.writeInt(channelIdx);
    // present goes as 1 or 0, between the index and the flagged descriptor type.
    data.writeInt(present ? 1 : 0);
    put(data, epgDescriptor);
    return (PresentFollowingEventInfo)objectOf(call(ITclTvService$Stub.TRANSACTION_getPresentFollowingEventInfo, data), PresentFollowingEventInfo.CREATOR);
  }

  @Override
  public void setDtvAudioLangInfo(int langInfo) throws RemoteException
  {
    Parcel data = obtain();
    data.writeInt(langInfo);
    // Sends the language info as a plain int, while getDtvAudioLangInfo below returns a flagged
    // AudioLangInfo object.
    call(ITclTvService$Stub.TRANSACTION_setDtvAudioLangInfo, data).recycle();
  }

  @Override
  public EnTCLDolbyAudioInfo getDolbyAudioInfo() throws RemoteException
  {
    // Null means the reply's flag was 0; otherwise EnTCLDolbyAudioInfo.CREATOR rebuilds the value.
    return (EnTCLDolbyAudioInfo)objectOf(call(ITclTvService$Stub.TRANSACTION_getDolbyAudioInfo, obtain()), EnTCLDolbyAudioInfo.CREATOR);
  }

  @Override
  public EnTCLAudioChannel getDtvAudioChannel() throws RemoteException
  {
    return (EnTCLAudioChannel)objectOf(call(ITclTvService$Stub.TRANSACTION_getDtvAudioChannel, obtain()), EnTCLAudioChannel.CREATOR);
  }

  @Override
  public void setDtvAudioChannel(EnTCLAudioChannel channel) throws RemoteException
  {
    Parcel data = obtain();
    put(data, channel);
    // A null channel is sent as a lone 0 flag.
    call(ITclTvService$Stub.TRANSACTION_setDtvAudioChannel, data).recycle();
  }

  @Override
  public AudioLangInfo getDtvAudioLangInfo() throws RemoteException
  {
    // The result is a flagged AudioLangInfo, rebuilt by its own creator.
    return (AudioLangInfo)objectOf(call(ITclTvService$Stub.TRANSACTION_getDtvAudioLangInfo, obtain()), AudioLangInfo.CREATOR);
  }

  @Override
  public DtvProgramSignalInfo getCurrentSignalInfo() throws RemoteException
  {
    // Returns null when the service writes a 0 flag in place of the signal info.
    return (DtvProgramSignalInfo)objectOf(call(ITclTvService$Stub.TRANSACTION_getCurrentSignalInfo, obtain()), DtvProgramSignalInfo.CREATOR);
  }

  @Override
  public DvbMuxInfo getCurrentMuxInfo() throws RemoteException
  {
    return (DvbMuxInfo)objectOf(call(ITclTvService$Stub.TRANSACTION_getCurrentMuxInfo, obtain()), DvbMuxInfo.CREATOR);
  }

  @Override
  public void changeToFirstService() throws RemoteException
  {
    // Sends only the token and returns after the reply's header has been checked.
    call(ITclTvService$Stub.TRANSACTION_changeToFirstService, obtain()).recycle();
  }

  @Override
  public EnTCLScreenMode getScreenModeStatus() throws RemoteException
  {
    // Reads a flagged EnTCLScreenMode, or null.
    return (EnTCLScreenMode)objectOf(call(ITclTvService$Stub.TRANSACTION_getScreenModeStatus, obtain()), EnTCLScreenMode.CREATOR);
  }

  @Override
  public boolean getEpgUpdateStatus() throws RemoteException
  {
    // No arguments; the answer is a nonzero-int boolean.
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_getEpgUpdateStatus, obtain()));
  }

  @Override
  public void registerTvScanListener(ITVScanCallBack callback) throws RemoteException
  {
    Parcel data = obtain();
    // These listener pairs send only the binder, with no package string. By contrast the ATV scan,
    // player-event and input-source-switch registrations take a package, and their unregister
    // calls send that package alone.
    data.writeStrongBinder(binder(callback));
    call(ITclTvService$Stub.TRANSACTION_registerTvScanListener, data).recycle();
  }

  @Override
  public void unregisterTvScanListener(ITVScanCallBack callback) throws RemoteException
  {
    Parcel data = obtain();
    data.writeStrongBinder(binder(callback));
    // Unregistering sends the same kind of binder as registering, so the client passes the
    // callback object it registered.
    call(ITclTvService$Stub.TRANSACTION_unregisterTvScanListener, data).recycle();
  }

  @Override
  public void registerTvChannelListener(ITVChannelCallBack callback) throws RemoteException
  {
    Parcel data = obtain();
    data.writeStrongBinder(binder(callback));
    // ITVChannelCallBack declares no calls, but its binder still travels the same way as the other
    // callbacks.
    call(ITclTvService$Stub.TRANSACTION_registerTvChannelListener, data).recycle();
  }

  @Override
  public void unregisterTvChannelListener(ITVChannelCallBack callback) throws RemoteException
  {
    Parcel data = obtain();
    data.writeStrongBinder(binder(callback));
    call(ITclTvService$Stub.TRANSACTION_unregisterTvChannelListener, data).recycle();
  }

  @Override
  public void registerTVSourceListener(ITVSignalCallBack callback) throws RemoteException
  {
    Parcel data = obtain();
    data.writeStrongBinder(binder(callback));
    // Registers an ITVSignalCallBack binder; a null callback sends a null binder.
    call(ITclTvService$Stub.TRANSACTION_registerTVSourceListener, data).recycle();
  }

  @Override
  public void unregisterTVSourceListener(ITVSignalCallBack callback) throws RemoteException
  {
    Parcel data = obtain();
    data.writeStrongBinder(binder(callback));
    call(ITclTvService$Stub.TRANSACTION_unregisterTVSourceListener, data).recycle();
  }

  @Override
  public void registerTvEpgListener(ITVEpgCallBack callback) throws RemoteException
  {
    Parcel data = obtain();
    data.writeStrongBinder(binder(callback));
    // The binder of an ITVEpgCallBack$Stub subclass, which the service can reach through
    // ITVEpgCallBack$Stub$Proxy.
    call(ITclTvService$Stub.TRANSACTION_registerTvEpgListener, data).recycle();
  }

  @Override
  public void unregisterTvEpgListener(ITVEpgCallBack callback) throws RemoteException
  {
    Parcel data = obtain();
    data.writeStrongBinder(binder(callback));
    call(ITclTvService$Stub.TRANSACTION_unregisterTvEpgListener, data).recycle();
  }

  @Override
  public boolean isSignalStable(EnTCLWindow window) throws RemoteException
  {
    Parcel data = obtain();
    put(data, window);
    // A null window is sent as a lone 0 flag, and the answer is read as a boolean.
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_isSignalStable, data));
  }

  @Override
  public EnTCLSignalStatus getSignalStatus(EnTCLWindow window) throws RemoteException
  {
    Parcel data = obtain();
    put(data, window);
    // The window is flagged on the way out, and the status is a flagged EnTCLSignalStatus on the
    // way back.
    return (EnTCLSignalStatus)objectOf(call(ITclTvService$Stub.TRANSACTION_getSignalStatus, data), EnTCLSignalStatus.CREATOR);
  }

  @Override
  public VideoInfo getVideoInfo() throws RemoteException
  {
    // Null means the reply's flag was 0; otherwise VideoInfo.CREATOR rebuilds the value.
    return (VideoInfo)objectOf(call(ITclTvService$Stub.TRANSACTION_getVideoInfo, obtain()), VideoInfo.CREATOR);
  }

  @Override
  public int getCurrentChannelNumber() throws RemoteException
  {
    // Returns the service's int as it was sent.
    return intOf(call(ITclTvService$Stub.TRANSACTION_getCurrentChannelNumber, obtain()));
  }

  @Override
  public void programUp() throws RemoteException
  {
    // programUp returns nothing, while programDown below returns the service's boolean.
    call(ITclTvService$Stub.TRANSACTION_programUp, obtain()).recycle();
  }

  @Override
  public boolean programDown() throws RemoteException
  {
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_programDown, obtain()));
  }

  @Override
  public void programReturn() throws RemoteException
  {
    // Sends only the token and reads no result.
    call(ITclTvService$Stub.TRANSACTION_programReturn, obtain()).recycle();
  }

  @Override
  public void moveProgram(int fromIdx, int toIdx) throws RemoteException
  {
    Parcel data = obtain();
    // fromIdx goes before toIdx; moveProgram and swapProgram send the same layout under different
    // codes.
    data.writeInt(fromIdx);
    data.writeInt(toIdx);
    call(ITclTvService$Stub.TRANSACTION_moveProgram, data).recycle();
  }

  @Override
  public void swapProgram(int fromIdx, int toIdx) throws RemoteException
  {
    Parcel data = obtain();
    data.writeInt(fromIdx);
    data.writeInt(toIdx);
    call(ITclTvService$Stub.TRANSACTION_swapProgram, data).recycle();
  }

  @Override
  public void selectProgram(int programId, EnTCLMemberServiceType type) throws RemoteException
  {
    Parcel data = obtain();
    data.writeInt(programId);
    // Here the int programId goes before the flagged service type.
    put(data, type);
    call(ITclTvService$Stub.TRANSACTION_selectProgram, data).recycle();
  }

  @Override
  public ProgramInfo getCurrentProgramInfo() throws RemoteException
  {
    // Reads a flagged ProgramInfo, or null.
    return (ProgramInfo)objectOf(call(ITclTvService$Stub.TRANSACTION_getCurrentProgramInfo, obtain()), ProgramInfo.CREATOR);
  }

  @Override
  public ProgramInfo getProgramInfoByIndex(int index, String type) throws RemoteException
  {
    Parcel data = obtain();
    data.writeInt(index);
    // The index goes before the type string; writeString also accepts a null string.
    data.writeString(type);
    return (ProgramInfo)objectOf(call(ITclTvService$Stub.TRANSACTION_getProgramInfoByIndex, data), ProgramInfo.CREATOR);
  }

  @Override
  public List getChannelList(EnTCLInputSource inputSource) throws RemoteException
  {
    Parcel data = obtain();
    put(data, inputSource);
    // The channel list is rebuilt with ProgramInfo.CREATOR, the same type getCurrentProgramInfo
    // returns for a single item; a null list comes back as null.
    return listOf(call(ITclTvService$Stub.TRANSACTION_getChannelList, data), ProgramInfo.CREATOR);
  }

  @Override
  public int getProgramCount(EnTCLMemberServiceType type) throws RemoteException
  {
    Parcel data = obtain();
    put(data, type);
    // The service type is flagged, and the count comes back as a plain int.
    return intOf(call(ITclTvService$Stub.TRANSACTION_getProgramCount, data));
  }

  @Override
  public void setProgramAttribute(EnTCLProgramAtrribute attribute, int number, boolean enabled) throws RemoteException
  {
    Parcel data = obtain();
    put(data, attribute);
    data.writeInt(number);
    // The layout is the flagged attribute, then number, then enabled as 1 or 0.
    data.writeInt(enabled ? 1 : 0);
    call(ITclTvService$Stub.TRANSACTION_setProgramAttribute, data).recycle();
  }

  @Override
  public void answerMenu(int selection) throws RemoteException
  {
    Parcel data = obtain();
    data.writeInt(selection);
    // The selection goes as a plain int with no result.
    call(ITclTvService$Stub.TRANSACTION_answerMenu, data).recycle();
  }

  @Override
  public void enterMenu() throws RemoteException
  {
    call(ITclTvService$Stub.TRANSACTION_enterMenu, obtain()).recycle();
  }

  @Override
  public boolean isBlindAns() throws RemoteException
  {
    // No arguments; the reply's int becomes the boolean result.
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_isBlindAns, obtain()));
  }

  @Override
  public boolean isDataExisted() throws RemoteException
  {
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_isDataExisted, obtain()));
  }

  @Override
  public EnTCLMmiType getMmiType() throws RemoteException
  {
    // Reads a flagged EnTCLMmiType, or null.
    return (EnTCLMmiType)objectOf(call(ITclTvService$Stub.TRANSACTION_getMmiType, obtain()), EnTCLMmiType.CREATOR);
  }

  @Override
  public int getMenuTitleLength() throws RemoteException
  {
    // Each menu text has a length getter and a string getter, each a separate transaction; the
    // length comes from the service and is not derived from the string on this side.
    return intOf(call(ITclTvService$Stub.TRANSACTION_getMenuTitleLength, obtain()));
  }

  @Override
  public String getMenuTitleString() throws RemoteException
  {
    return stringOf(call(ITclTvService$Stub.TRANSACTION_getMenuTitleString, obtain()));
  }

  @Override
  public int getMenuSubtitleLength() throws RemoteException
  {
    return intOf(call(ITclTvService$Stub.TRANSACTION_getMenuSubtitleLength, obtain()));
  }

  @Override
  public String getMenuSubtitleString() throws RemoteException
  {
    return stringOf(call(ITclTvService$Stub.TRANSACTION_getMenuSubtitleString, obtain()));
  }

  @Override
  public int getMenuBottomLength() throws RemoteException
  {
    return intOf(call(ITclTvService$Stub.TRANSACTION_getMenuBottomLength, obtain()));
  }

  @Override
  public String getMenuBottomString() throws RemoteException
  {
    return stringOf(call(ITclTvService$Stub.TRANSACTION_getMenuBottomString, obtain()));
  }

  @Override
  public int getMenuChoiceNumber() throws RemoteException
  {
    // Returns the service's int as it was sent.
    return intOf(call(ITclTvService$Stub.TRANSACTION_getMenuChoiceNumber, obtain()));
  }

  @Override
  public String getMenuSelectionString(int choiceIndex) throws RemoteException
  {
    Parcel data = obtain();
    data.writeInt(choiceIndex);
    // choiceIndex is the sole argument, and the reply is a string that may be null.
    return stringOf(call(ITclTvService$Stub.TRANSACTION_getMenuSelectionString, data));
  }

  @Override
  public String getEnqString() throws RemoteException
  {
    // No arguments; the reply is read with readString.
    return stringOf(call(ITclTvService$Stub.TRANSACTION_getEnqString, obtain()));
  }

  @Override
  public boolean answerEnq(String input) throws RemoteException
  {
    Parcel data = obtain();
    // input is written with writeString, and the boolean result is the service's nonzero-int
    // answer.
    data.writeString(input);
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_answerEnq, data));
  }

  @Override
  public int getEnqAnsLength() throws RemoteException
  {
    // Returns the service's int length; this side does not compare it with any string.
    return intOf(call(ITclTvService$Stub.TRANSACTION_getEnqAnsLength, obtain()));
  }

  @Override
  public void backMenu() throws RemoteException
  {
    // backMenu sends only the token and returns once the service has replied.
    call(ITclTvService$Stub.TRANSACTION_backMenu, obtain()).recycle();
  }

  @Override
  public boolean isCAMInserted() throws RemoteException
  {
    // No arguments; the answer is read as a boolean.
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_isCAMInserted, obtain()));
  }

  @Override
  public EnTCLCamNtyType getCamNtyType() throws RemoteException
  {
    // Null means the reply's flag was 0.
    return (EnTCLCamNtyType)objectOf(call(ITclTvService$Stub.TRANSACTION_getCamNtyType, obtain()), EnTCLCamNtyType.CREATOR);
  }

  @Override
  public void close() throws RemoteException
  {
    // close sends only the token and waits for the reply; this proxy holds no state to reset, and
    // mRemote stays as it is.
    call(ITclTvService$Stub.TRANSACTION_close, obtain()).recycle();
  }

  @Override
  public void registerTvCamListener(ITvCamCallBack callback) throws RemoteException
  {
    Parcel data = obtain();
    data.writeStrongBinder(binder(callback));
    // Like the other listener pairs, the CAM listener is sent as a binder alone.
    call(ITclTvService$Stub.TRANSACTION_registerTvCamListener, data).recycle();
  }

  @Override
  public void unregisterTvCamListener(ITvCamCallBack callback) throws RemoteException
  {
    Parcel data = obtain();
    data.writeStrongBinder(binder(callback));
    call(ITclTvService$Stub.TRANSACTION_unregisterTvCamListener, data).recycle();
  }

  @Override
  public void setDtvType(EnTCLDtvType type) throws RemoteException
  {
    Parcel data = obtain();
    put(data, type);
    // A null type is sent as a lone 0 flag.
    call(ITclTvService$Stub.TRANSACTION_setDtvType, data).recycle();
  }

  @Override
  public EnTCLDtvType getDtvType() throws RemoteException
  {
    // Reads a flagged EnTCLDtvType, the type setDtvType sends.
    return (EnTCLDtvType)objectOf(call(ITclTvService$Stub.TRANSACTION_getDtvType, obtain()), EnTCLDtvType.CREATOR);
  }

  @Override
  public boolean isDTMBSupport() throws RemoteException
  {
    // No arguments; the reply's int becomes the boolean result.
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_isDTMBSupport, obtain()));
  }

  @Override
  public boolean facSetDtvTypeAndSelectProgram(EnTCLDtvType type, int programId) throws RemoteException
  {
    Parcel data = obtain();
    put(data, type);
    // The flagged type goes first, then the program id as a plain int.
    data.writeInt(programId);
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_facSetDtvTypeAndSelectProgram, data));
  }

  @Override
  public void clearDtvChannelList() throws RemoteException
  {
    // Sends only the token and reads no result.
    call(ITclTvService$Stub.TRANSACTION_clearDtvChannelList, obtain()).recycle();
  }

  @Override
  public void addDtvCurProgramInfoItem(int programId) throws RemoteException
  {
    Parcel data = obtain();
    data.writeInt(programId);
    // The program id is the sole argument; addDTMBCurProgramInfoItem sends the same layout under
    // its own code.
    call(ITclTvService$Stub.TRANSACTION_addDtvCurProgramInfoItem, data).recycle();
  }

  @Override
  public void addDtvDVBMuxInfoItem(int networkId, int tsId, int originalNetworkID, int frequency, int symbolRate, int modulation, int bandWidth, String name) throws RemoteException
  {
    Parcel data = obtain();
    // Eight fields in a fixed order, seven ints and then the name string; addDTMBDVBMuxInfoItem
    // sends the same layout under its own code.
    data.writeInt(networkId);
    data.writeInt(tsId);
    data.writeInt(originalNetworkID);
    data.writeInt(frequency);
    data.writeInt(symbolRate);
    data.writeInt(modulation);
    data.writeInt(bandWidth);
    data.writeString(name);
    call(ITclTvService$Stub.TRANSACTION_addDtvDVBMuxInfoItem, data).recycle();
  }

  @Override
  public void addDtvNITMainFreqInfoItem(int frequency, int networkId, int modulation, int bandWidth) throws RemoteException
  {
    Parcel data = obtain();
    // Here frequency is the first int, while in the mux call it is the fourth.
    data.writeInt(frequency);
    data.writeInt(networkId);
    data.writeInt(modulation);
    data.writeInt(bandWidth);
    call(ITclTvService$Stub.TRANSACTION_addDtvNITMainFreqInfoItem, data).recycle();
  }

  @Override
  public void addDtvProgramerInfoItem(int programId, int networkId, int tsId, int serviceId, int pmtPid, int pcrPid, int videoId, String videoDes, int audioId, String audioDsc, String audioAliasStr) throws RemoteException
  {
    Parcel data = obtain();
    // Strings sit between the ints: programId through videoId, then videoDes, audioId, audioDsc
    // and audioAliasStr. The receiver reads by position, so reordering the parameters means
    // changing both sides.
    data.writeInt(programId);
    data.writeInt(networkId);
    data.writeInt(tsId);
    data.writeInt(serviceId);
    data.writeInt(pmtPid);
    data.writeInt(pcrPid);
    data.writeInt(videoId);
    data.writeString(videoDes);
    data.writeInt(audioId);
    data.writeString(audioDsc);
    data.writeString(audioAliasStr);
    call(ITclTvService$Stub.TRANSACTION_addDtvProgramerInfoItem, data).recycle();
  }

  @Override
  public void addDTMBCurProgramInfoItem(int programId) throws RemoteException
  {
    Parcel data = obtain();
    data.writeInt(programId);
    call(ITclTvService$Stub.TRANSACTION_addDTMBCurProgramInfoItem, data).recycle();
  }

  @Override
  public void addDTMBDVBMuxInfoItem(int networkId, int tsId, int originalNetworkID, int frequency, int symbolRate, int modulation, int bandWidth, String name) throws RemoteException
  {
    Parcel data = obtain();
    data.writeInt(networkId);
    data.writeInt(tsId);
    data.writeInt(originalNetworkID);
    data.writeInt(frequency);
    data.writeInt(symbolRate);
    data.writeInt(modulation);
    data.writeInt(bandWidth);
    data.writeString(name);
    // Same eight-field layout as addDtvDVBMuxInfoItem, sent under the DTMB code.
    call(ITclTvService$Stub.TRANSACTION_addDTMBDVBMuxInfoItem, data).recycle();
  }

  @Override
  public void addDTMBNITMainFreqInfoItem(int frequency, int networkId, int modulation, int bandWidth) throws RemoteException
  {
    Parcel data = obtain();
    data.writeInt(frequency);
    data.writeInt(networkId);
    data.writeInt(modulation);
    data.writeInt(bandWidth);
    // Same four-int layout as addDtvNITMainFreqInfoItem, with frequency first.
    call(ITclTvService$Stub.TRANSACTION_addDTMBNITMainFreqInfoItem, data).recycle();
  }

  @Override
  public void addDTMBProgramerInfoItem(int programId, int networkId, int tsId, int serviceId, int pmtPid, int pcrPid, int videoId, String videoDes, int audioId, String audioDsc, String audioAliasStr) throws RemoteException
  {
    Parcel data = obtain();
    // Same eleven-field layout as addDtvProgramerInfoItem, sent under the DTMB code.
    data.writeInt(programId);
    data.writeInt(networkId);
    data.writeInt(tsId);
    data.writeInt(serviceId);
    data.writeInt(pmtPid);
    data.writeInt(pcrPid);
    data.writeInt(videoId);
    data.writeString(videoDes);
    data.writeInt(audioId);
    data.writeString(audioDsc);
    data.writeString(audioAliasStr);
    call(ITclTvService$Stub.TRANSACTION_addDTMBProgramerInfoItem, data).recycle();
  }

  @Override
  public int setGPUDDRWeight(int weight) throws RemoteException
  {
    Parcel data = obtain();
    data.writeInt(weight);
    // Unlike the boolean setters, this one returns the service's int as it was sent.
    return intOf(call(ITclTvService$Stub.TRANSACTION_setGPUDDRWeight, data));
  }

  @Override
  public boolean enter4K2KMode(int mode) throws RemoteException
  {
    Parcel data = obtain();
    data.writeInt(mode);
    // The mode goes as a plain int, and the boolean answer is read back; exit4K2KMode below uses
    // the same layout.
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_enter4K2KMode, data));
  }

  @Override
  public boolean exit4K2KMode(int mode) throws RemoteException
  {
    Parcel data = obtain();
    data.writeInt(mode);
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_exit4K2KMode, data));
  }

  @Override
  public boolean IRKeyProcess(int key, boolean down) throws RemoteException
  {
    Parcel data = obtain();
    data.writeInt(key);
    // key goes as a plain int, then down as 1 or 0.
    data.writeInt(down ? 1 : 0);
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_IRKeyProcess, data));
  }

  @Override
  public boolean CbusStatus() throws RemoteException
  {
    // No arguments; the reply's int becomes the boolean result.
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_CbusStatus, obtain()));
  }

  @Override
  public boolean IsMhlPortInUse() throws RemoteException
  {
    // Same as CbusStatus: only the token goes out and a boolean comes back.
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_IsMhlPortInUse, obtain()));
  }

  @Override
  public void setDebugMode(boolean enabled) throws RemoteException
  {
    Parcel data = obtain();
    data.writeInt(enabled ? 1 : 0);
    call(ITclTvService$Stub.TRANSACTION_setDebugMode, data).recycle();
  }

  @Override
  public void setAutoSwitch(boolean enabled) throws RemoteException
  {
    Parcel data = obtain();
    data.writeInt(enabled ? 1 : 0);
    // setDebugMode and setAutoSwitch each send one flag as 1 or 0 and read no result.
    call(ITclTvService$Stub.TRANSACTION_setAutoSwitch, data).recycle();
  }

  @Override
  public boolean getAutoSwitch() throws RemoteException
  {
    // No arguments; the service's nonzero-int answer becomes the boolean result.
    return booleanOf(call(ITclTvService$Stub.TRANSACTION_getAutoSwitch, obtain()));
  }
}
