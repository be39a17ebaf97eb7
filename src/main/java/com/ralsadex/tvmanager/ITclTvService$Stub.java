/*
 * Receives calls for the TV service interface across a Binder boundary and turns each one into a
 * call on an abstract method that a concrete subclass supplies. A client obtains an ITclTvService
 * through asInterface. That returns the local object when caller and service share a process, and
 * wraps the binder in a proxy otherwise. For remote calls, onTransact switches on the transaction
 * code, checks the interface token, and reads arguments from the data parcel in a fixed order. It
 * then invokes the matching method and writes a no-exception header, followed by any result, into
 * the reply parcel. The mapping from code to method and the argument order in each case form a
 * wire contract that the sending side must mirror exactly.
 */
package com.ralsadex.tvmanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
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
 * Abstract because every ITclTvService method is left to a subclass; this class adds only the
 * Binder plumbing. A single subclass instance is therefore both the IBinder handed out to clients
 * and the object that does the TV work, and any thread calling it through onTransact ends up in
 * those subclass methods.
 */
public abstract class ITclTvService$Stub
  extends Binder
  implements ITclTvService
{
  /**
   * Interface token naming this service. Its text equals the literal that every case passes to
   * enforceInterface, that the constructor passes to attachInterface, and that the interface-query
   * case writes back. A rename must therefore change all of those places together.
   */
  private static final String DESCRIPTOR = "com.ralsadex.tvmanager.ITclTvService";
  /**
   * Each constant holds the same number that one switch case in onTransact tests, but the list is
   * alphabetical rather than numeric. The cases use bare numeric labels instead of these names, so
   * editing a value here does not move the matching case; both must change together or the code
   * will reach a different method.
   */
  static final int TRANSACTION_CbusStatus = 222;
  static final int TRANSACTION_IRKeyProcess = 221;
  static final int TRANSACTION_IsMhlPortInUse = 223;
  static final int TRANSACTION_addDTMBCurProgramInfoItem = 214;
  static final int TRANSACTION_addDTMBDVBMuxInfoItem = 215;
  static final int TRANSACTION_addDTMBNITMainFreqInfoItem = 216;
  static final int TRANSACTION_addDTMBProgramerInfoItem = 217;
  static final int TRANSACTION_addDtvCurProgramInfoItem = 210;
  static final int TRANSACTION_addDtvDVBMuxInfoItem = 211;
  static final int TRANSACTION_addDtvNITMainFreqInfoItem = 212;
  static final int TRANSACTION_addDtvProgramerInfoItem = 213;
  static final int TRANSACTION_answerEnq = 197;
  static final int TRANSACTION_answerMenu = 183;
  static final int TRANSACTION_atvGetCurrentFrequency = 78;
  static final int TRANSACTION_autoPc = 34;
  static final int TRANSACTION_backMenu = 199;
  static final int TRANSACTION_changeToFirstService = 157;
  static final int TRANSACTION_clearDtvChannelList = 209;
  static final int TRANSACTION_close = 202;
  static final int TRANSACTION_disablePip = 135;
  static final int TRANSACTION_dtvCancelAllScan = 144;
  static final int TRANSACTION_dtvFastScan = 140;
  static final int TRANSACTION_dtvFullScan = 138;
  static final int TRANSACTION_dtvManualScan = 139;
  static final int TRANSACTION_dtvPauseScan = 141;
  static final int TRANSACTION_dtvResumeScan = 142;
  static final int TRANSACTION_dtvSetScanOption = 137;
  static final int TRANSACTION_dtvStopScan = 143;
  static final int TRANSACTION_enablePipTV = 133;
  static final int TRANSACTION_endAtvAutoScan = 86;
  static final int TRANSACTION_endAtvManualScan = 88;
  static final int TRANSACTION_enter4K2KMode = 219;
  static final int TRANSACTION_enterMenu = 184;
  static final int TRANSACTION_exit4K2KMode = 220;
  static final int TRANSACTION_facSetDtvTypeAndSelectProgram = 208;
  static final int TRANSACTION_get3DBrightness = 117;
  static final int TRANSACTION_get3DColorTemperature = 123;
  static final int TRANSACTION_get3DContrast = 119;
  static final int TRANSACTION_get3DDepthMode = 111;
  static final int TRANSACTION_get3DDisplayFormatOfCurrentVideo = 127;
  static final int TRANSACTION_get3DOutputAspectMode = 113;
  static final int TRANSACTION_get3DPictureMode = 115;
  static final int TRANSACTION_get3DSaturation = 121;
  static final int TRANSACTION_getAspectRatio = 25;
  static final int TRANSACTION_getAudioMuteEnabled = 10;
  static final int TRANSACTION_getAudioStandard = 81;
  static final int TRANSACTION_getAutoSwitch = 226;
  static final int TRANSACTION_getAvcEnabled = 6;
  static final int TRANSACTION_getBacklight = 40;
  static final int TRANSACTION_getBalance = 4;
  static final int TRANSACTION_getBrightness = 43;
  static final int TRANSACTION_getCamNtyType = 201;
  static final int TRANSACTION_getChannelList = 180;
  static final int TRANSACTION_getColorTemperature = 53;
  static final int TRANSACTION_getContrast = 45;
  static final int TRANSACTION_getCurrentChannelNumber = 171;
  static final int TRANSACTION_getCurrentMuxInfo = 156;
  static final int TRANSACTION_getCurrentProgramInfo = 178;
  static final int TRANSACTION_getCurrentSignalInfo = 155;
  static final int TRANSACTION_getDccEnabled = 57;
  static final int TRANSACTION_getDemoMode = 62;
  static final int TRANSACTION_getDisplay3DTo2DMode = 109;
  static final int TRANSACTION_getDisplayFormat = 107;
  static final int TRANSACTION_getDolbyAudioInfo = 151;
  static final int TRANSACTION_getDtvAudioChannel = 152;
  static final int TRANSACTION_getDtvAudioLangInfo = 154;
  static final int TRANSACTION_getDtvType = 206;
  static final int TRANSACTION_getEnqAnsLength = 198;
  static final int TRANSACTION_getEnqString = 196;
  static final int TRANSACTION_getEpgUpdateStatus = 159;
  static final int TRANSACTION_getEventCount = 146;
  static final int TRANSACTION_getEventDescriptor = 148;
  static final int TRANSACTION_getEventInfo = 147;
  static final int TRANSACTION_getGamma = 71;
  static final int TRANSACTION_getGraphicBacklight = 74;
  static final int TRANSACTION_getHue = 51;
  static final int TRANSACTION_getInputLevel = 18;
  static final int TRANSACTION_getInputSource = 95;
  static final int TRANSACTION_getLastestSavedSource = 96;
  static final int TRANSACTION_getLrViewSwitch = 129;
  static final int TRANSACTION_getMemcEnabled = 59;
  static final int TRANSACTION_getMenuBottomLength = 192;
  static final int TRANSACTION_getMenuBottomString = 193;
  static final int TRANSACTION_getMenuChoiceNumber = 194;
  static final int TRANSACTION_getMenuSelectionString = 195;
  static final int TRANSACTION_getMenuSubtitleLength = 190;
  static final int TRANSACTION_getMenuSubtitleString = 191;
  static final int TRANSACTION_getMenuTitleLength = 188;
  static final int TRANSACTION_getMenuTitleString = 189;
  static final int TRANSACTION_getMmiType = 187;
  static final int TRANSACTION_getNatureLightEnabled = 55;
  static final int TRANSACTION_getPanelMode = 67;
  static final int TRANSACTION_getPanelWidthHeight = 60;
  static final int TRANSACTION_getPcClock = 31;
  static final int TRANSACTION_getPcHPos = 27;
  static final int TRANSACTION_getPcPhase = 33;
  static final int TRANSACTION_getPcVPos = 29;
  static final int TRANSACTION_getPictureMode = 23;
  static final int TRANSACTION_getPictureType = 69;
  static final int TRANSACTION_getPictureView = 65;
  static final int TRANSACTION_getPixelInfo = 63;
  static final int TRANSACTION_getPresentFollowingEventInfo = 149;
  static final int TRANSACTION_getProgramCount = 181;
  static final int TRANSACTION_getProgramInfoByIndex = 179;
  static final int TRANSACTION_getProjectType = 104;
  static final int TRANSACTION_getSRSEnabled = 14;
  static final int TRANSACTION_getSaturation = 47;
  static final int TRANSACTION_getScreenModeStatus = 158;
  static final int TRANSACTION_getSelfAdaptiveDetect = 125;
  static final int TRANSACTION_getSharpness = 49;
  static final int TRANSACTION_getSignalStatus = 169;
  static final int TRANSACTION_getSoundMode = 2;
  static final int TRANSACTION_getSoundScene = 16;
  static final int TRANSACTION_getSpdifOutMode = 12;
  static final int TRANSACTION_getSupportable3DDisplayFormatOfCurrentVideo = 126;
  static final int TRANSACTION_getVideoInfo = 170;
  static final int TRANSACTION_getVideoStandard = 79;
  static final int TRANSACTION_getVolume = 8;
  static final int TRANSACTION_is4k2kMode = 72;
  static final int TRANSACTION_is4k2kMode3DSideBySide = 130;
  static final int TRANSACTION_is4k2kMode3DTopAndBottom = 131;
  static final int TRANSACTION_is4k2kModeFor3D = 132;
  static final int TRANSACTION_isAftEnabled = 84;
  static final int TRANSACTION_isBlindAns = 185;
  static final int TRANSACTION_isCAMInserted = 200;
  static final int TRANSACTION_isDTMBSupport = 207;
  static final int TRANSACTION_isDataExisted = 186;
  static final int TRANSACTION_isHdmiMode = 100;
  static final int TRANSACTION_isInserted = 103;
  static final int TRANSACTION_isPipModeEnabled = 134;
  static final int TRANSACTION_isScanning = 89;
  static final int TRANSACTION_isSignalStable = 168;
  static final int TRANSACTION_middleWareFinalize = 105;
  static final int TRANSACTION_moveProgram = 175;
  static final int TRANSACTION_programDown = 173;
  static final int TRANSACTION_programReturn = 174;
  static final int TRANSACTION_programUp = 172;
  static final int TRANSACTION_registerAtvPlayerEventCallback = 93;
  static final int TRANSACTION_registerAtvScanCallback = 91;
  static final int TRANSACTION_registerInputSourceSwitchCallback = 98;
  static final int TRANSACTION_registerTVSourceListener = 164;
  static final int TRANSACTION_registerTvCamListener = 203;
  static final int TRANSACTION_registerTvChannelListener = 162;
  static final int TRANSACTION_registerTvEpgListener = 166;
  static final int TRANSACTION_registerTvScanListener = 160;
  static final int TRANSACTION_registerVgaAutoAdjustCallback = 35;
  static final int TRANSACTION_saveAtvProgram = 82;
  static final int TRANSACTION_scaleVideoWindow = 37;
  static final int TRANSACTION_selectProgram = 177;
  static final int TRANSACTION_sendMsgToDBC = 75;
  static final int TRANSACTION_set3DBrightness = 116;
  static final int TRANSACTION_set3DColorTemperature = 122;
  static final int TRANSACTION_set3DContrast = 118;
  static final int TRANSACTION_set3DDepthMode = 110;
  static final int TRANSACTION_set3DOutputAspectMode = 112;
  static final int TRANSACTION_set3DPictureMode = 114;
  static final int TRANSACTION_set3DSaturation = 120;
  static final int TRANSACTION_set3DTo2D = 108;
  static final int TRANSACTION_setAspectRatio = 24;
  static final int TRANSACTION_setAudioMuteEnabled = 9;
  static final int TRANSACTION_setAudioStandard = 80;
  static final int TRANSACTION_setAutoSwitch = 225;
  static final int TRANSACTION_setAvcEnabled = 5;
  static final int TRANSACTION_setBacklight = 39;
  static final int TRANSACTION_setBacklightEnabled = 41;
  static final int TRANSACTION_setBalance = 3;
  static final int TRANSACTION_setBrightness = 42;
  static final int TRANSACTION_setChannelChangeFreezeMode = 83;
  static final int TRANSACTION_setColorTemperature = 52;
  static final int TRANSACTION_setContrast = 44;
  static final int TRANSACTION_setDccEnabled = 56;
  static final int TRANSACTION_setDebugMode = 224;
  static final int TRANSACTION_setDemoMode = 61;
  static final int TRANSACTION_setDisplayFormat = 106;
  static final int TRANSACTION_setDtvAudioChannel = 153;
  static final int TRANSACTION_setDtvAudioLangInfo = 150;
  static final int TRANSACTION_setDtvType = 205;
  static final int TRANSACTION_setEqualizerDemoMode = 21;
  static final int TRANSACTION_setGPUDDRWeight = 218;
  static final int TRANSACTION_setGamma = 70;
  static final int TRANSACTION_setGraphicBacklight = 73;
  static final int TRANSACTION_setHue = 50;
  static final int TRANSACTION_setInputLevel = 17;
  static final int TRANSACTION_setInputSource = 97;
  static final int TRANSACTION_setLrViewSwitch = 128;
  static final int TRANSACTION_setMemcEnabled = 58;
  static final int TRANSACTION_setMicrophoneMute = 19;
  static final int TRANSACTION_setNatureLightEnabled = 54;
  static final int TRANSACTION_setPanelMode = 66;
  static final int TRANSACTION_setPcClock = 30;
  static final int TRANSACTION_setPcHPos = 26;
  static final int TRANSACTION_setPcPhase = 32;
  static final int TRANSACTION_setPcVPos = 28;
  static final int TRANSACTION_setPictureMode = 22;
  static final int TRANSACTION_setPictureType = 68;
  static final int TRANSACTION_setPictureView = 64;
  static final int TRANSACTION_setProgramAttribute = 182;
  static final int TRANSACTION_setSRSEnabled = 13;
  static final int TRANSACTION_setSaturation = 46;
  static final int TRANSACTION_setSelfAdaptiveDetect = 124;
  static final int TRANSACTION_setSharpness = 48;
  static final int TRANSACTION_setSoundMode = 1;
  static final int TRANSACTION_setSoundScene = 15;
  static final int TRANSACTION_setSourceAndDisplayWindow = 38;
  static final int TRANSACTION_setSourceVolume = 20;
  static final int TRANSACTION_setSpdifOutMode = 11;
  static final int TRANSACTION_setSurface = 102;
  static final int TRANSACTION_setSystemCountry = 136;
  static final int TRANSACTION_setUserPictureModeMark = 76;
  static final int TRANSACTION_setVideoStandard = 77;
  static final int TRANSACTION_setVolume = 7;
  static final int TRANSACTION_startAtv = 101;
  static final int TRANSACTION_startAtvAutoScan = 85;
  static final int TRANSACTION_startAtvFineTune = 90;
  static final int TRANSACTION_startAtvManualScan = 87;
  static final int TRANSACTION_swapProgram = 176;
  static final int TRANSACTION_unregisterAtvPlayerEventCallback = 94;
  static final int TRANSACTION_unregisterAtvScanCallback = 92;
  static final int TRANSACTION_unregisterInputSourceSwitchCallback = 99;
  static final int TRANSACTION_unregisterTVSourceListener = 165;
  static final int TRANSACTION_unregisterTvCamListener = 204;
  static final int TRANSACTION_unregisterTvChannelListener = 163;
  static final int TRANSACTION_unregisterTvEpgListener = 167;
  static final int TRANSACTION_unregisterTvScanListener = 161;
  static final int TRANSACTION_unregisterVgaAutoAdjustCallback = 36;
  static final int TRANSACTION_updatePrograms = 145;
  
  /**
   * Builds the service object that a hosting component returns from its binding call. Constructing
   * it once is enough for every client, because each incoming call is routed through onTransact on
   * this same instance.
   */
  public ITclTvService$Stub()
  {
    // Records this object as the local implementation for the token. Later, queryLocalInterface on
    // this binder returns the object itself, which is what lets asInterface skip parceling for
    // callers in the same process.
    attachInterface(this, "com.ralsadex.tvmanager.ITclTvService");
  }
  
  /**
   * Converts a raw IBinder, typically received when a client binds, into something callable as
   * ITclTvService. The result depends on where the binder lives: null stays null, a same-process
   * binder yields the real object, and any other binder is wrapped so that its method calls become
   * transactions.
   */
  public static ITclTvService asInterface(IBinder binder)
  {
    // A null binder, for example one decoded from a parcel that carried no object, gives a null
    // interface instead of a proxy around nothing. Callers must check for null before use.
    if (binder == null) {
      return null;
    }
    // Asks the binder for an object attached under this exact token. Only a binder whose
    // constructor called attachInterface with the same string answers with a non-null value; a
    // remote binder's local handle gives null here.
    IInterface localInterface = binder.queryLocalInterface("com.ralsadex.tvmanager.ITclTvService");
    // The instanceof test guards the cast. An object attached under the same token but of some
    // other type falls through to the proxy path instead of raising ClassCastException.
    if ((localInterface != null) && ((localInterface instanceof ITclTvService))) {
      return (ITclTvService)localInterface;
    }
    // Remote case: every method call on the returned object is marshalled into a transaction and
    // lands in onTransact of the service in the other process. Each asInterface call builds a new
    // wrapper; the binder itself is shared.
    return new ITclTvService$Stub$Proxy(binder);
  }
  
  /**
   * Lets code holding only the ITclTvService reach the underlying binder, for example to pass it
   * on or link to its death. For this stub the interface and the binder are one object.
   */
  @Override
  public IBinder asBinder()
  {
    return this;
  }
  
  /**
   * Dispatches one incoming transaction. The code selects the method; data holds the interface
   * token followed by the arguments; reply receives the status header and the result. Returning
   * true tells the Binder framework the code was handled. The flags argument is passed on only to
   * the superclass for unknown codes and is otherwise not examined.
   */
  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    // Cases run from 1 to 226 in numeric order. Apart from the framework query code, each case
    // repeats one shape: check the token, read the arguments, call the method, then write the
    // header and any result.
    switch (code)
    {
    // Codes this switch does not list fall through to Binder.onTransact. The framework there
    // handles its own standard codes and otherwise reports the transaction as not handled, so a
    // caller that sends a stale or unknown number gets no method call.
    default: 
      return super.onTransact(code, data, reply, flags);
    // This value is IBinder.INTERFACE_TRANSACTION, the framework's request for a binder's
    // interface name. It needs no token check because it carries no arguments, and the answer is
    // just the token string.
    case 1598968902: 
      reply.writeString("com.ralsadex.tvmanager.ITclTvService");
      return true;
    case 1: 
      // enforceInterface reads the token that the sender wrote first and throws SecurityException
      // if it differs. A parcel built for a different interface is thus rejected before any
      // argument is read, and the read also moves the parcel position to the first argument.
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // Nullable parcelable arguments arrive as a presence int followed by the object's own
      // fields. Here a leading 0 passes null to setSoundMode and reads nothing more, while any
      // non-zero value, such as 1, makes the creator consume the fields that follow.
      setSoundMode(data.readInt() != 0 ? (EnTCLSoundMode)EnTCLSoundMode.CREATOR.createFromParcel(data) : null);
      // Void methods still write the header. The caller's reply reading expects a status first,
      // and a reply with nothing in it would be read as a malformed response rather than success.
      reply.writeNoException();
      return true;
    case 2: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // If getSoundMode throws, control leaves before writeNoException, so the framework, not this
      // case, decides what the caller sees. The same holds for every case below.
      EnTCLSoundMode soundMode = getSoundMode();
      // The header goes before the value because the caller reads the status first and only then
      // reads the result.
      reply.writeNoException();
      if (soundMode != null)
      {
        // Non-null results are sent as a 1 marker followed by the object's fields, mirroring the
        // request encoding. The caller reads the marker to choose between creating the object and
        // returning null.
        reply.writeInt(1);
        // The flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, which tells writeToParcel the
        // object is being written as a method's return value.
        soundMode.writeToParcel(reply, 1);
      }
      else
      {
        // A null result is sent as the single int 0 with no body. The caller must not try to read
        // object fields after seeing it.
        reply.writeInt(0);
      }
      return true;
    }
    case 3: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // Plain int arguments are read directly with no presence marker, so there is no null case.
      // Any 32-bit value, including negative ones, reaches setBalance unchanged; range checking,
      // if any, is left to the subclass.
      setBalance(data.readInt());
      reply.writeNoException();
      return true;
    case 4: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // An int result costs exactly one int after the header. There is no way to signal "no value"
      // apart from whatever number the subclass picks.
      int balance = getBalance();
      reply.writeNoException();
      reply.writeInt(balance);
      return true;
    }
    case 5: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // Booleans travel as ints: zero means false, and any non-zero value means true. A caller
      // writing 2 still enables the setting, because only the comparison with zero is tested.
      setAvcEnabled(data.readInt() != 0);
      reply.writeNoException();
      return true;
    case 6: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      boolean avcEnabled = getAvcEnabled();
      reply.writeNoException();
      // Booleans are sent back as exactly 1 or 0, so a reader comparing the int with zero gets the
      // method's value unchanged.
      reply.writeInt(avcEnabled ? 1 : 0);
      return true;
    }
    case 7: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      setVolume(data.readInt());
      reply.writeNoException();
      return true;
    case 8: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      int volume = getVolume();
      reply.writeNoException();
      reply.writeInt(volume);
      return true;
    }
    case 9: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // Unlike the plain setters above, this one reports an outcome. The boolean from
      // setAudioMuteEnabled is encoded as 1 or 0 after the header, so the caller learns whether
      // the change took effect.
      boolean result = setAudioMuteEnabled(data.readInt() != 0);
      reply.writeNoException();
      reply.writeInt(result ? 1 : 0);
      return true;
    }
    case 10: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      boolean audioMuteEnabled = getAudioMuteEnabled();
      reply.writeNoException();
      reply.writeInt(audioMuteEnabled ? 1 : 0);
      return true;
    }
    case 11: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // Same nullable encoding as setSoundMode, but with a boolean reply. A null SPDIF type still
      // calls setSpdifOutMode, and the subclass decides both what null means and what to return.
      boolean result = setSpdifOutMode(data.readInt() != 0 ? (EnTCLSpdifType)EnTCLSpdifType.CREATOR.createFromParcel(data) : null);
      reply.writeNoException();
      reply.writeInt(result ? 1 : 0);
      return true;
    }
    case 12: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      EnTCLSpdifType spdifOutMode = getSpdifOutMode();
      reply.writeNoException();
      if (spdifOutMode != null)
      {
        reply.writeInt(1);
        spdifOutMode.writeToParcel(reply, 1);
      }
      else
      {
        reply.writeInt(0);
      }
      return true;
    }
    case 13: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      boolean result = setSRSEnabled(data.readInt() != 0);
      reply.writeNoException();
      reply.writeInt(result ? 1 : 0);
      return true;
    }
    case 14: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      boolean srsEnabled = getSRSEnabled();
      reply.writeNoException();
      reply.writeInt(srsEnabled ? 1 : 0);
      return true;
    }
    case 15: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // The sound-scene setter takes the enum-like object through its creator. A presence value of
      // 0 skips the creator entirely, so the parcel position then rests on whatever the sender
      // wrote next.
      boolean result = setSoundScene(data.readInt() != 0 ? (EnTCLSoundScene)EnTCLSoundScene.CREATOR.createFromParcel(data) : null);
      reply.writeNoException();
      reply.writeInt(result ? 1 : 0);
      return true;
    }
    case 16: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      EnTCLSoundScene soundScene = getSoundScene();
      reply.writeNoException();
      if (soundScene != null)
      {
        reply.writeInt(1);
        soundScene.writeToParcel(reply, 1);
      }
      else
      {
        reply.writeInt(0);
      }
      return true;
    }
    case 17: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // Java evaluates arguments left to right, so the reads happen in wire order: presence int,
      // then the level-type fields if present, then the level int. For a null type followed by
      // level 30, the sender writes 0 and then 30.
      boolean result = setInputLevel(data.readInt() != 0 ? (EnTCLAudioInputLevelType)EnTCLAudioInputLevelType.CREATOR.createFromParcel(data) : null, data.readInt());
      reply.writeNoException();
      reply.writeInt(result ? 1 : 0);
      return true;
    }
    case 18: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // The level type selects which input level is reported. A null type, sent as a single 0, is
      // passed through unchanged to getInputLevel.
      int inputLevel = getInputLevel(data.readInt() != 0 ? (EnTCLAudioInputLevelType)EnTCLAudioInputLevelType.CREATOR.createFromParcel(data) : null);
      reply.writeNoException();
      reply.writeInt(inputLevel);
      return true;
    }
    case 19: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // The microphone mute flag uses the same zero/non-zero boolean encoding. The boolean
      // returned comes from the subclass, not from the flag that was sent.
      boolean result = setMicrophoneMute(data.readInt() != 0);
      reply.writeNoException();
      reply.writeInt(result ? 1 : 0);
      return true;
    }
    case 20: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // Source and volume arrive as a nullable EnTCLInputSource followed by an int. Because the
      // int is read after the source, a missing source still leaves the volume as the next int.
      setSourceVolume(data.readInt() != 0 ? (EnTCLInputSource)EnTCLInputSource.CREATOR.createFromParcel(data) : null, data.readInt());
      reply.writeNoException();
      return true;
    case 21: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // The demo mode here is a raw int rather than a wrapped type, so every int value reaches
      // setEqualizerDemoMode. The boolean reply reports the subclass's outcome.
      boolean result = setEqualizerDemoMode(data.readInt());
      reply.writeNoException();
      reply.writeInt(result ? 1 : 0);
      return true;
    }
    case 22: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // The picture mode setter returns nothing to the caller. A rejected mode can only be seen by
      // calling getPictureMode afterwards, which is handled by code 23.
      setPictureMode(data.readInt() != 0 ? (EnTCLPictureMode)EnTCLPictureMode.CREATOR.createFromParcel(data) : null);
      reply.writeNoException();
      return true;
    case 23: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      EnTCLPictureMode pictureMode = getPictureMode();
      reply.writeNoException();
      if (pictureMode != null)
      {
        reply.writeInt(1);
        pictureMode.writeToParcel(reply, 1);
      }
      else
      {
        reply.writeInt(0);
      }
      return true;
    }
    case 24: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // Aspect ratio follows the void-setter form: nullable object in, header only out.
      setAspectRatio(data.readInt() != 0 ? (EnTCLAspectRatio)EnTCLAspectRatio.CREATOR.createFromParcel(data) : null);
      reply.writeNoException();
      return true;
    case 25: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      EnTCLAspectRatio aspectRatio = getAspectRatio();
      reply.writeNoException();
      if (aspectRatio != null)
      {
        reply.writeInt(1);
        aspectRatio.writeToParcel(reply, 1);
      }
      else
      {
        reply.writeInt(0);
      }
      return true;
    }
    case 26: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // The PC position and phase setters read one int each. Codes 26 and 28 return nothing, while
      // 30 and 32, for clock and phase, send back a boolean.
      setPcHPos(data.readInt());
      reply.writeNoException();
      return true;
    case 27: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      int pcHPos = getPcHPos();
      reply.writeNoException();
      reply.writeInt(pcHPos);
      return true;
    }
    case 28: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      setPcVPos(data.readInt());
      reply.writeNoException();
      return true;
    case 29: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      int pcVPos = getPcVPos();
      reply.writeNoException();
      reply.writeInt(pcVPos);
      return true;
    }
    case 30: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // setPcClock reports success, unlike the position setters just above.
      boolean result = setPcClock(data.readInt());
      reply.writeNoException();
      reply.writeInt(result ? 1 : 0);
      return true;
    }
    case 31: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      int pcClock = getPcClock();
      reply.writeNoException();
      reply.writeInt(pcClock);
      return true;
    }
    case 32: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      boolean result = setPcPhase(data.readInt());
      reply.writeNoException();
      reply.writeInt(result ? 1 : 0);
      return true;
    }
    case 33: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      int pcPhase = getPcPhase();
      reply.writeNoException();
      reply.writeInt(pcPhase);
      return true;
    }
    case 34: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // autoPc takes no arguments, and the reply is only the header. Any progress or result must
      // be reported some other way, such as the callback registered through code 35.
      autoPc();
      reply.writeNoException();
      return true;
    case 35: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // Keyed callback registration reads a string key and then a binder. The binder is wrapped by
      // IVgaAutoAdjustCallback$Stub.asInterface, so a callback living in this process is passed
      // through as itself, and a remote one arrives as a proxy.
      registerVgaAutoAdjustCallback(data.readString(), IVgaAutoAdjustCallback$Stub.asInterface(data.readStrongBinder()));
      reply.writeNoException();
      return true;
    case 36: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // Unregistration for this callback sends only the key used at registration and no binder.
      // Removing a callback therefore depends on the string matching, not on the callback object.
      unregisterVgaAutoAdjustCallback(data.readString());
      reply.writeNoException();
      return true;
    case 37: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // Two nullable objects are read in order, each with its own presence int. A sender scaling
      // window W to rectangle R writes 1, W's fields, 1, R's fields; a null window writes 0 and
      // then goes straight to R's marker.
      scaleVideoWindow(data.readInt() != 0 ? (EnTCLWindow)EnTCLWindow.CREATOR.createFromParcel(data) : null, data.readInt() != 0 ? (VideoWindowRect)VideoWindowRect.CREATOR.createFromParcel(data) : null);
      reply.writeNoException();
      return true;
    case 38: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // Reads a nullable source followed by exactly four ints, which become the second through
      // fifth arguments in the order written. A missing source is one 0 int, followed immediately
      // by the four ints.
      boolean result = setSourceAndDisplayWindow(data.readInt() != 0 ? (EnTCLInputSource)EnTCLInputSource.CREATOR.createFromParcel(data) : null, data.readInt(), data.readInt(), data.readInt(), data.readInt());
      reply.writeNoException();
      reply.writeInt(result ? 1 : 0);
      return true;
    }
    case 39: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // Backlight, brightness, contrast, saturation, sharpness and hue (codes 39 to 51) come in
      // set/get pairs over plain ints. Each setter is void and each getter returns one int.
      setBacklight(data.readInt());
      reply.writeNoException();
      return true;
    case 40: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      int backlight = getBacklight();
      reply.writeNoException();
      reply.writeInt(backlight);
      return true;
    }
    case 41: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // This backlight switch, unlike the level setter at code 39, returns a boolean outcome.
      boolean result = setBacklightEnabled(data.readInt() != 0);
      reply.writeNoException();
      reply.writeInt(result ? 1 : 0);
      return true;
    }
    case 42: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      setBrightness(data.readInt());
      reply.writeNoException();
      return true;
    case 43: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      int brightness = getBrightness();
      reply.writeNoException();
      reply.writeInt(brightness);
      return true;
    }
    case 44: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      setContrast(data.readInt());
      reply.writeNoException();
      return true;
    case 45: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      int contrast = getContrast();
      reply.writeNoException();
      reply.writeInt(contrast);
      return true;
    }
    case 46: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      setSaturation(data.readInt());
      reply.writeNoException();
      return true;
    case 47: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      int saturation = getSaturation();
      reply.writeNoException();
      reply.writeInt(saturation);
      return true;
    }
    case 48: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      setSharpness(data.readInt());
      reply.writeNoException();
      return true;
    case 49: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      int sharpness = getSharpness();
      reply.writeNoException();
      reply.writeInt(sharpness);
      return true;
    }
    case 50: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      setHue(data.readInt());
      reply.writeNoException();
      return true;
    case 51: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      int hue = getHue();
      reply.writeNoException();
      reply.writeInt(hue);
      return true;
    }
    case 52: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // Color temperature uses the wrapped type in both directions: a nullable object in for code
      // 52, and a nullable object out for code 53.
      setColorTemperature(data.readInt() != 0 ? (EnTCLColorTemperature)EnTCLColorTemperature.CREATOR.createFromParcel(data) : null);
      reply.writeNoException();
      return true;
    case 53: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      EnTCLColorTemperature colorTemperature = getColorTemperature();
      reply.writeNoException();
      if (colorTemperature != null)
      {
        reply.writeInt(1);
        colorTemperature.writeToParcel(reply, 1);
      }
      else
      {
        reply.writeInt(0);
      }
      return true;
    }
    case 54: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // The nature-light and DCC toggles are void boolean setters, each paired with a getter that
      // returns 1 or 0.
      setNatureLightEnabled(data.readInt() != 0);
      reply.writeNoException();
      return true;
    case 55: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      boolean natureLightEnabled = getNatureLightEnabled();
      reply.writeNoException();
      reply.writeInt(natureLightEnabled ? 1 : 0);
      return true;
    }
    case 56: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      setDccEnabled(data.readInt() != 0);
      reply.writeNoException();
      return true;
    case 57: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      boolean dccEnabled = getDccEnabled();
      reply.writeNoException();
      reply.writeInt(dccEnabled ? 1 : 0);
      return true;
    }
    case 58: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // The MEMC toggle returns an outcome, unlike the two toggles just above it.
      boolean result = setMemcEnabled(data.readInt() != 0);
      reply.writeNoException();
      reply.writeInt(result ? 1 : 0);
      return true;
    }
    case 59: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      boolean memcEnabled = getMemcEnabled();
      reply.writeNoException();
      reply.writeInt(memcEnabled ? 1 : 0);
      return true;
    }
    case 60: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // Panel width and height come back as one PanelProperty object rather than two ints, so a
      // null result means the caller receives neither value.
      PanelProperty panelWidthHeight = getPanelWidthHeight();
      reply.writeNoException();
      if (panelWidthHeight != null)
      {
        reply.writeInt(1);
        panelWidthHeight.writeToParcel(reply, 1);
      }
      else
      {
        reply.writeInt(0);
      }
      return true;
    }
    case 61: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // Demo mode is set through the wrapped EnTCLPQDemoMode type with a boolean result, and read
      // back through code 62.
      boolean result = setDemoMode(data.readInt() != 0 ? (EnTCLPQDemoMode)EnTCLPQDemoMode.CREATOR.createFromParcel(data) : null);
      reply.writeNoException();
      reply.writeInt(result ? 1 : 0);
      return true;
    }
    case 62: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      EnTCLPQDemoMode demoMode = getDemoMode();
      reply.writeNoException();
      if (demoMode != null)
      {
        reply.writeInt(1);
        demoMode.writeToParcel(reply, 1);
      }
      else
      {
        reply.writeInt(0);
      }
      return true;
    }
    case 63: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // Four ints are read in order and passed positionally to getPixelInfo. The result is a
      // nullable ScreenPixelInfo, so the caller must handle a 0 marker in place of pixel data.
      ScreenPixelInfo pixelInfo = getPixelInfo(data.readInt(), data.readInt(), data.readInt(), data.readInt());
      reply.writeNoException();
      if (pixelInfo != null)
      {
        reply.writeInt(1);
        pixelInfo.writeToParcel(reply, 1);
      }
      else
      {
        reply.writeInt(0);
      }
      return true;
    }
    case 64: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // Picture view, panel mode and picture type (codes 64 to 69) share one pattern: a nullable
      // object in with a boolean out, and a nullable object back from the matching getter.
      boolean result = setPictureView(data.readInt() != 0 ? (EnTCLPictureView)EnTCLPictureView.CREATOR.createFromParcel(data) : null);
      reply.writeNoException();
      reply.writeInt(result ? 1 : 0);
      return true;
    }
    case 65: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      EnTCLPictureView pictureView = getPictureView();
      reply.writeNoException();
      if (pictureView != null)
      {
        reply.writeInt(1);
        pictureView.writeToParcel(reply, 1);
      }
      else
      {
        reply.writeInt(0);
      }
      return true;
    }
    case 66: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      boolean result = setPanelMode(data.readInt() != 0 ? (EnTCLPanelMode)EnTCLPanelMode.CREATOR.createFromParcel(data) : null);
      reply.writeNoException();
      reply.writeInt(result ? 1 : 0);
      return true;
    }
    case 67: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      EnTCLPanelMode panelMode = getPanelMode();
      reply.writeNoException();
      if (panelMode != null)
      {
        reply.writeInt(1);
        panelMode.writeToParcel(reply, 1);
      }
      else
      {
        reply.writeInt(0);
      }
      return true;
    }
    case 68: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      boolean result = setPictureType(data.readInt() != 0 ? (EnTCLPictureType)EnTCLPictureType.CREATOR.createFromParcel(data) : null);
      reply.writeNoException();
      reply.writeInt(result ? 1 : 0);
      return true;
    }
    case 69: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      EnTCLPictureType pictureType = getPictureType();
      reply.writeNoException();
      if (pictureType != null)
      {
        reply.writeInt(1);
        pictureType.writeToParcel(reply, 1);
      }
      else
      {
        reply.writeInt(0);
      }
      return true;
    }
    case 70: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // Gamma is set as a plain int but with a boolean result, unlike brightness and the other
      // plain-int picture values.
      boolean result = setGamma(data.readInt());
      reply.writeNoException();
      reply.writeInt(result ? 1 : 0);
      return true;
    }
    case 71: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      int gamma = getGamma();
      reply.writeNoException();
      reply.writeInt(gamma);
      return true;
    }
    case 72: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // Takes no arguments and reports a single boolean state; codes 130 to 132 follow the same
      // form for their 3D variants.
      boolean result = is4k2kMode();
      reply.writeNoException();
      reply.writeInt(result ? 1 : 0);
      return true;
    }
    case 73: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      boolean result = setGraphicBacklight(data.readInt());
      reply.writeNoException();
      reply.writeInt(result ? 1 : 0);
      return true;
    }
    case 74: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      int graphicBacklight = getGraphicBacklight();
      reply.writeNoException();
      reply.writeInt(graphicBacklight);
      return true;
    }
    case 75: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // Sends a wrapped EnTCLMsgToDBC value and returns whether the subclass accepted it. A null
      // message is passed through, not rejected here.
      boolean result = sendMsgToDBC(data.readInt() != 0 ? (EnTCLMsgToDBC)EnTCLMsgToDBC.CREATOR.createFromParcel(data) : null);
      reply.writeNoException();
      reply.writeInt(result ? 1 : 0);
      return true;
    }
    case 76: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // The user picture-mode mark is a raw int passed unchanged; the reply is a boolean.
      boolean result = setUserPictureModeMark(data.readInt());
      reply.writeNoException();
      reply.writeInt(result ? 1 : 0);
      return true;
    }
    case 77: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      setVideoStandard(data.readInt() != 0 ? (EnTCLVideoStandard)EnTCLVideoStandard.CREATOR.createFromParcel(data) : null);
      reply.writeNoException();
      return true;
    case 78: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // The current frequency comes back as a bare int after the header. Its unit is set by the
      // subclass.
      int frequency = atvGetCurrentFrequency();
      reply.writeNoException();
      reply.writeInt(frequency);
      return true;
    }
    case 79: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      EnTCLVideoStandard videoStandard = getVideoStandard();
      reply.writeNoException();
      if (videoStandard != null)
      {
        reply.writeInt(1);
        videoStandard.writeToParcel(reply, 1);
      }
      else
      {
        reply.writeInt(0);
      }
      return true;
    }
    case 80: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      setAudioStandard(data.readInt() != 0 ? (EnTCLAudioStandard)EnTCLAudioStandard.CREATOR.createFromParcel(data) : null);
      reply.writeNoException();
      return true;
    case 81: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      EnTCLAudioStandard audioStandard = getAudioStandard();
      reply.writeNoException();
      if (audioStandard != null)
      {
        reply.writeInt(1);
        audioStandard.writeToParcel(reply, 1);
      }
      else
      {
        reply.writeInt(0);
      }
      return true;
    }
    case 82: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // Saves using a single int argument and reports the result as 1 or 0.
      boolean result = saveAtvProgram(data.readInt());
      reply.writeNoException();
      reply.writeInt(result ? 1 : 0);
      return true;
    }
    case 83: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // A void boolean setter: the flag is decoded from a non-zero test and the reply carries only
      // the header.
      setChannelChangeFreezeMode(data.readInt() != 0);
      reply.writeNoException();
      return true;
    case 84: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      boolean aftEnabled = isAftEnabled();
      reply.writeNoException();
      reply.writeInt(aftEnabled ? 1 : 0);
      return true;
    }
    case 85: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // Two ints are read in the order the sender wrote them and passed unchanged to
      // startAtvAutoScan. Starting and ending a scan are separate calls (85 and 86, or 87 and 88
      // for a manual scan), and none of them returns a result.
      startAtvAutoScan(data.readInt(), data.readInt());
      reply.writeNoException();
      return true;
    case 86: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // Ending the scan takes no arguments. Whether a scan was actually running can be checked
      // beforehand with isScanning, which is code 89.
      endAtvAutoScan();
      reply.writeNoException();
      return true;
    case 87: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      startAtvManualScan(data.readInt(), data.readInt());
      reply.writeNoException();
      return true;
    case 88: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      endAtvManualScan();
      reply.writeNoException();
      return true;
    case 89: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      boolean scanning = isScanning();
      reply.writeNoException();
      reply.writeInt(scanning ? 1 : 0);
      return true;
    }
    case 90: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // The int comes first and the nullable fine-tune mode second. A sender that swaps them will
      // have its mode marker read as the first argument.
      startAtvFineTune(data.readInt(), data.readInt() != 0 ? (EnTCLFineTuneMode)EnTCLFineTuneMode.CREATOR.createFromParcel(data) : null);
      reply.writeNoException();
      return true;
    case 91: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // Same keyed registration as the VGA callback, but the binder is wrapped by
      // IAtvScanCallback$Stub.asInterface. A null binder written by the sender reaches the
      // subclass as whatever that wrapper returns for null.
      registerAtvScanCallback(data.readString(), IAtvScanCallback$Stub.asInterface(data.readStrongBinder()));
      reply.writeNoException();
      return true;
    case 92: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      unregisterAtvScanCallback(data.readString());
      reply.writeNoException();
      return true;
    case 93: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // The player-event callback is registered by key plus binder and, through code 94, removed
      // by key alone.
      registerAtvPlayerEventCallback(data.readString(), IAtvPlayerEventCallback$Stub.asInterface(data.readStrongBinder()));
      reply.writeNoException();
      return true;
    case 94: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      unregisterAtvPlayerEventCallback(data.readString());
      reply.writeNoException();
      return true;
    case 95: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      EnTCLInputSource inputSource = getInputSource();
      reply.writeNoException();
      if (inputSource != null)
      {
        reply.writeInt(1);
        inputSource.writeToParcel(reply, 1);
      }
      else
      {
        reply.writeInt(0);
      }
      return true;
    }
    case 96: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // Returns the last saved source as a nullable object, separate from getInputSource at code
      // 95, which reports the current one.
      EnTCLInputSource lastestSavedSource = getLastestSavedSource();
      reply.writeNoException();
      if (lastestSavedSource != null)
      {
        reply.writeInt(1);
        lastestSavedSource.writeToParcel(reply, 1);
      }
      else
      {
        reply.writeInt(0);
      }
      return true;
    }
    case 97: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // Reads a nullable source and then a boolean flag. For a present source with the flag set,
      // the sender writes 1, the source's fields, then any non-zero int.
      setInputSource(data.readInt() != 0 ? (EnTCLInputSource)EnTCLInputSource.CREATOR.createFromParcel(data) : null, data.readInt() != 0);
      reply.writeNoException();
      return true;
    case 98: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // Input-source switch callbacks use the keyed pattern, with IInputSourceSwitchCallback$Stub
      // wrapping the binder.
      registerInputSourceSwitchCallback(data.readString(), IInputSourceSwitchCallback$Stub.asInterface(data.readStrongBinder()));
      reply.writeNoException();
      return true;
    case 99: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      unregisterInputSourceSwitchCallback(data.readString());
      reply.writeNoException();
      return true;
    case 100: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      boolean hdmiMode = isHdmiMode();
      reply.writeNoException();
      reply.writeInt(hdmiMode ? 1 : 0);
      return true;
    }
    case 101: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // startAtv takes no arguments and returns nothing beyond the header.
      startAtv();
      reply.writeNoException();
      return true;
    case 102: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // Surface is a framework Parcelable whose CREATOR already returns Surface, so no cast is
      // needed. A 0 marker passes null to setSurface, and the boolean reply reports the outcome.
      boolean result = setSurface(data.readInt() != 0 ? Surface.CREATOR.createFromParcel(data) : null);
      reply.writeNoException();
      reply.writeInt(result ? 1 : 0);
      return true;
    }
    case 103: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // Asks whether the given source is inserted. The nullable source is decoded first, and a
      // null one is forwarded as-is.
      boolean inserted = isInserted(data.readInt() != 0 ? (EnTCLInputSource)EnTCLInputSource.CREATOR.createFromParcel(data) : null);
      reply.writeNoException();
      reply.writeInt(inserted ? 1 : 0);
      return true;
    }
    case 104: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      EnTCLProjectType projectType = getProjectType();
      reply.writeNoException();
      if (projectType != null)
      {
        reply.writeInt(1);
        projectType.writeToParcel(reply, 1);
      }
      else
      {
        reply.writeInt(0);
      }
      return true;
    }
    case 105: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // middleWareFinalize takes nothing and reports a boolean. Nothing in this dispatcher blocks
      // later calls after it succeeds; any such rule lives in the subclass.
      boolean result = middleWareFinalize();
      reply.writeNoException();
      reply.writeInt(result ? 1 : 0);
      return true;
    }
    case 106: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // 3D display format uses the wrapped EnTCL3DVideoDisplayFormat type. Code 106 sets it and
      // reports a boolean, and code 107 reads it back as a nullable object.
      boolean result = setDisplayFormat(data.readInt() != 0 ? (EnTCL3DVideoDisplayFormat)EnTCL3DVideoDisplayFormat.CREATOR.createFromParcel(data) : null);
      reply.writeNoException();
      reply.writeInt(result ? 1 : 0);
      return true;
    }
    case 107: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      EnTCL3DVideoDisplayFormat displayFormat = getDisplayFormat();
      reply.writeNoException();
      if (displayFormat != null)
      {
        reply.writeInt(1);
        displayFormat.writeToParcel(reply, 1);
      }
      else
      {
        reply.writeInt(0);
      }
      return true;
    }
    case 108: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // The 3D-to-2D mode is sent as a nullable wrapped value. The result says whether set3DTo2D
      // accepted it.
      boolean result = set3DTo2D(data.readInt() != 0 ? (EnTCL3DVideo3DTo2D)EnTCL3DVideo3DTo2D.CREATOR.createFromParcel(data) : null);
      reply.writeNoException();
      reply.writeInt(result ? 1 : 0);
      return true;
    }
    case 109: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      EnTCL3DVideo3DTo2D display3DTo2DMode = getDisplay3DTo2DMode();
      reply.writeNoException();
      if (display3DTo2DMode != null)
      {
        reply.writeInt(1);
        display3DTo2DMode.writeToParcel(reply, 1);
      }
      else
      {
        reply.writeInt(0);
      }
      return true;
    }
    case 110: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // The 3D depth is a plain int here, not a wrapped type. The getter at code 111 sends it back
      // as an int.
      boolean result = set3DDepthMode(data.readInt());
      reply.writeNoException();
      reply.writeInt(result ? 1 : 0);
      return true;
    }
    case 111: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      int depthMode = get3DDepthMode();
      reply.writeNoException();
      reply.writeInt(depthMode);
      return true;
    }
    case 112: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // The 3D output aspect mode has its own type, distinct from the 2D aspect ratio handled at
      // codes 24 and 25.
      boolean result = set3DOutputAspectMode(data.readInt() != 0 ? (EnTCL3DAspectRatio)EnTCL3DAspectRatio.CREATOR.createFromParcel(data) : null);
      reply.writeNoException();
      reply.writeInt(result ? 1 : 0);
      return true;
    }
    case 113: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      EnTCL3DAspectRatio ratio = get3DOutputAspectMode();
      reply.writeNoException();
      if (ratio != null)
      {
        reply.writeInt(1);
        ratio.writeToParcel(reply, 1);
      }
      else
      {
        reply.writeInt(0);
      }
      return true;
    }
    case 114: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      boolean result = set3DPictureMode(data.readInt() != 0 ? (EnTCL3DPictureMode)EnTCL3DPictureMode.CREATOR.createFromParcel(data) : null);
      reply.writeNoException();
      reply.writeInt(result ? 1 : 0);
      return true;
    }
    case 115: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      EnTCL3DPictureMode mode = get3DPictureMode();
      reply.writeNoException();
      if (mode != null)
      {
        reply.writeInt(1);
        mode.writeToParcel(reply, 1);
      }
      else
      {
        reply.writeInt(0);
      }
      return true;
    }
    case 116: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // The 3D brightness, contrast and saturation setters (codes 116, 118 and 120) take plain
      // ints and, unlike their 2D counterparts, return a boolean.
      boolean result = set3DBrightness(data.readInt());
      reply.writeNoException();
      reply.writeInt(result ? 1 : 0);
      return true;
    }
    case 117: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      int brightness3D = get3DBrightness();
      reply.writeNoException();
      reply.writeInt(brightness3D);
      return true;
    }
    case 118: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      boolean result = set3DContrast(data.readInt());
      reply.writeNoException();
      reply.writeInt(result ? 1 : 0);
      return true;
    }
    case 119: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      int contrast3D = get3DContrast();
      reply.writeNoException();
      reply.writeInt(contrast3D);
      return true;
    }
    case 120: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      boolean result = set3DSaturation(data.readInt());
      reply.writeNoException();
      reply.writeInt(result ? 1 : 0);
      return true;
    }
    case 121: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      int saturation3D = get3DSaturation();
      reply.writeNoException();
      reply.writeInt(saturation3D);
      return true;
    }
    case 122: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // 3D color temperature uses its own type, separate from the 2D color temperature used by
      // codes 52 and 53.
      boolean result = set3DColorTemperature(data.readInt() != 0 ? (EnTCL3DColorTemperature)EnTCL3DColorTemperature.CREATOR.createFromParcel(data) : null);
      reply.writeNoException();
      reply.writeInt(result ? 1 : 0);
      return true;
    }
    case 123: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      EnTCL3DColorTemperature temperature = get3DColorTemperature();
      reply.writeNoException();
      if (temperature != null)
      {
        reply.writeInt(1);
        temperature.writeToParcel(reply, 1);
      }
      else
      {
        reply.writeInt(0);
      }
      return true;
    }
    case 124: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      boolean result = setSelfAdaptiveDetect(data.readInt() != 0);
      reply.writeNoException();
      reply.writeInt(result ? 1 : 0);
      return true;
    }
    case 125: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      boolean selfAdaptiveDetect = getSelfAdaptiveDetect();
      reply.writeNoException();
      reply.writeInt(selfAdaptiveDetect ? 1 : 0);
      return true;
    }
    case 126: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // Returns a boolean array rather than one wrapped object. Its length and the meaning of each
      // index are set by the subclass.
      boolean[] supportableFormats = getSupportable3DDisplayFormatOfCurrentVideo();
      reply.writeNoException();
      // writeBooleanArray writes the length before the elements, and writes -1 for a null array.
      // The caller can therefore tell an empty array (length 0) from no array at all.
      reply.writeBooleanArray(supportableFormats);
      return true;
    }
    case 127: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      EnTCL3DVideoDisplayFormat format = get3DDisplayFormatOfCurrentVideo();
      reply.writeNoException();
      if (format != null)
      {
        reply.writeInt(1);
        format.writeToParcel(reply, 1);
      }
      else
      {
        reply.writeInt(0);
      }
      return true;
    }
    case 128: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // The left/right view switch is a boolean setter with a boolean outcome, and is read back
      // through code 129.
      boolean result = setLrViewSwitch(data.readInt() != 0);
      reply.writeNoException();
      reply.writeInt(result ? 1 : 0);
      return true;
    }
    case 129: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      boolean lrViewSwitch = getLrViewSwitch();
      reply.writeNoException();
      reply.writeInt(lrViewSwitch ? 1 : 0);
      return true;
    }
    case 130: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      boolean result = is4k2kMode3DSideBySide();
      reply.writeNoException();
      reply.writeInt(result ? 1 : 0);
      return true;
    }
    case 131: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      boolean result = is4k2kMode3DTopAndBottom();
      reply.writeNoException();
      reply.writeInt(result ? 1 : 0);
      return true;
    }
    case 132: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      boolean result = is4k2kModeFor3D();
      reply.writeNoException();
      reply.writeInt(result ? 1 : 0);
      return true;
    }
    case 133: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // Reads two nullable sources and then four ints. The wire order is marker, main source,
      // marker, second source, then the four ints, and a null source shortens its slot to a single
      // 0. The reply is a nullable EnTCLPipReturn, not a boolean.
      EnTCLPipReturn pipReturn = enablePipTV(data.readInt() != 0 ? (EnTCLInputSource)EnTCLInputSource.CREATOR.createFromParcel(data) : null, data.readInt() != 0 ? (EnTCLInputSource)EnTCLInputSource.CREATOR.createFromParcel(data) : null, data.readInt(), data.readInt(), data.readInt(), data.readInt());
      reply.writeNoException();
      if (pipReturn != null)
      {
        reply.writeInt(1);
        pipReturn.writeToParcel(reply, 1);
      }
      else
      {
        reply.writeInt(0);
      }
      return true;
    }
    case 134: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      boolean pipModeEnabled = isPipModeEnabled();
      reply.writeNoException();
      reply.writeInt(pipModeEnabled ? 1 : 0);
      return true;
    }
    case 135: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // Disabling picture-in-picture takes no arguments and returns whether it succeeded. The
      // current state can be queried with code 134.
      boolean result = disablePip();
      reply.writeNoException();
      reply.writeInt(result ? 1 : 0);
      return true;
    }
    case 136: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // The system country is set through a nullable wrapped value, and the reply is only the
      // header.
      setSystemCountry(data.readInt() != 0 ? (EnTCLMemberCountry)EnTCLMemberCountry.CREATOR.createFromParcel(data) : null);
      reply.writeNoException();
      return true;
    case 137: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // Scan options are passed as a nullable DtvScanOption before a scan starts. The dispatcher
      // does not tie this call to the full, manual or fast scan codes that follow; each is a
      // separate transaction.
      dtvSetScanOption(data.readInt() != 0 ? (DtvScanOption)DtvScanOption.CREATOR.createFromParcel(data) : null);
      reply.writeNoException();
      return true;
    case 138: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // Each DTV scan control (codes 138 to 144) takes no arguments and returns one boolean, so
      // the caller learns only whether the request was accepted. Scan progress is reported through
      // the listener registered with code 160.
      boolean result = dtvFullScan();
      reply.writeNoException();
      reply.writeInt(result ? 1 : 0);
      return true;
    }
    case 139: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      boolean result = dtvManualScan();
      reply.writeNoException();
      reply.writeInt(result ? 1 : 0);
      return true;
    }
    case 140: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      boolean result = dtvFastScan();
      reply.writeNoException();
      reply.writeInt(result ? 1 : 0);
      return true;
    }
    case 141: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      boolean result = dtvPauseScan();
      reply.writeNoException();
      reply.writeInt(result ? 1 : 0);
      return true;
    }
    case 142: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      boolean result = dtvResumeScan();
      reply.writeNoException();
      reply.writeInt(result ? 1 : 0);
      return true;
    }
    case 143: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      boolean result = dtvStopScan();
      reply.writeNoException();
      reply.writeInt(result ? 1 : 0);
      return true;
    }
    case 144: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      boolean result = dtvCancelAllScan();
      reply.writeNoException();
      reply.writeInt(result ? 1 : 0);
      return true;
    }
    case 145: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // updatePrograms takes no arguments, and the reply is only the header.
      updatePrograms();
      reply.writeNoException();
      return true;
    case 146: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // The reads are int, long, long in that order. A long takes more space than an int in the
      // parcel, so a sender that writes these as ints shifts every later read.
      int eventCount = getEventCount(data.readInt(), data.readLong(), data.readLong());
      reply.writeNoException();
      reply.writeInt(eventCount);
      return true;
    }
    case 147: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // Reads the same int, long, long prefix as code 146 and then one more int. The list that
      // comes back is passed through without checks.
      List eventInfo = getEventInfo(data.readInt(), data.readLong(), data.readLong(), data.readInt());
      reply.writeNoException();
      // writeTypedList writes the element count before the elements, and -1 for a null list; each
      // element carries its own presence marker. The caller must read it with the matching element
      // creator.
      reply.writeTypedList(eventInfo);
      return true;
    }
    case 148: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // Reads an int, a long, and then a nullable description type, in that order. Only the
      // description type can be null.
      String eventDescriptor = getEventDescriptor(data.readInt(), data.readLong(), data.readInt() != 0 ? (EnTCLEpgDescriptionType)EnTCLEpgDescriptionType.CREATOR.createFromParcel(data) : null);
      reply.writeNoException();
      // writeString accepts null, so a missing descriptor reaches the caller as null rather than
      // as an empty string.
      reply.writeString(eventDescriptor);
      return true;
    }
    case 149: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // Reads an int, a boolean flag, and then a nullable description type. For a present type
      // with the flag false, the sender writes the int, 0, 1, then the type's fields.
      PresentFollowingEventInfo presentFollowingEventInfo = getPresentFollowingEventInfo(data.readInt(), data.readInt() != 0, data.readInt() != 0 ? (EnTCLEpgDescriptionType)EnTCLEpgDescriptionType.CREATOR.createFromParcel(data) : null);
      reply.writeNoException();
      if (presentFollowingEventInfo != null)
      {
        reply.writeInt(1);
        presentFollowingEventInfo.writeToParcel(reply, 1);
      }
      else
      {
        reply.writeInt(0);
      }
      return true;
    }
    case 150: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // The DTV audio language is set by a plain int, while code 154 returns a full AudioLangInfo
      // object, so the two directions use different shapes.
      setDtvAudioLangInfo(data.readInt());
      reply.writeNoException();
      return true;
    case 151: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      EnTCLDolbyAudioInfo dolbyAudioInfo = getDolbyAudioInfo();
      reply.writeNoException();
      if (dolbyAudioInfo != null)
      {
        reply.writeInt(1);
        dolbyAudioInfo.writeToParcel(reply, 1);
      }
      else
      {
        reply.writeInt(0);
      }
      return true;
    }
    case 152: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      EnTCLAudioChannel dtvAudioChannel = getDtvAudioChannel();
      reply.writeNoException();
      if (dtvAudioChannel != null)
      {
        reply.writeInt(1);
        dtvAudioChannel.writeToParcel(reply, 1);
      }
      else
      {
        reply.writeInt(0);
      }
      return true;
    }
    case 153: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // The DTV audio channel setter is void and takes the wrapped EnTCLAudioChannel; code 152
      // reads it back.
      setDtvAudioChannel(data.readInt() != 0 ? (EnTCLAudioChannel)EnTCLAudioChannel.CREATOR.createFromParcel(data) : null);
      reply.writeNoException();
      return true;
    case 154: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      AudioLangInfo dtvAudioLangInfo = getDtvAudioLangInfo();
      reply.writeNoException();
      if (dtvAudioLangInfo != null)
      {
        reply.writeInt(1);
        dtvAudioLangInfo.writeToParcel(reply, 1);
      }
      else
      {
        reply.writeInt(0);
      }
      return true;
    }
    case 155: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // Signal info and mux info (codes 155 and 156) each come back as a nullable object, so a
      // null result costs the caller only one int to read.
      DtvProgramSignalInfo currentSignalInfo = getCurrentSignalInfo();
      reply.writeNoException();
      if (currentSignalInfo != null)
      {
        reply.writeInt(1);
        currentSignalInfo.writeToParcel(reply, 1);
      }
      else
      {
        reply.writeInt(0);
      }
      return true;
    }
    case 156: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      DvbMuxInfo currentMuxInfo = getCurrentMuxInfo();
      reply.writeNoException();
      if (currentMuxInfo != null)
      {
        reply.writeInt(1);
        currentMuxInfo.writeToParcel(reply, 1);
      }
      else
      {
        reply.writeInt(0);
      }
      return true;
    }
    case 157: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // changeToFirstService takes no arguments, and the reply is only the header.
      changeToFirstService();
      reply.writeNoException();
      return true;
    case 158: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      EnTCLScreenMode screenModeStatus = getScreenModeStatus();
      reply.writeNoException();
      if (screenModeStatus != null)
      {
        reply.writeInt(1);
        screenModeStatus.writeToParcel(reply, 1);
      }
      else
      {
        reply.writeInt(0);
      }
      return true;
    }
    case 159: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      boolean epgUpdateStatus = getEpgUpdateStatus();
      reply.writeNoException();
      reply.writeInt(epgUpdateStatus ? 1 : 0);
      return true;
    }
    case 160: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // Listener registration sends only a binder, with no key. The wrapper from
      // ITVScanCallBack$Stub.asInterface is what reaches registerTvScanListener.
      registerTvScanListener(ITVScanCallBack$Stub.asInterface(data.readStrongBinder()));
      reply.writeNoException();
      return true;
    case 161: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // Unregistration sends the callback binder again, not a key. The subclass receives a freshly
      // wrapped object, so any matching against earlier registrations has to rely on that object
      // and what it wraps.
      unregisterTvScanListener(ITVScanCallBack$Stub.asInterface(data.readStrongBinder()));
      reply.writeNoException();
      return true;
    case 162: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // The channel, source and EPG listener pairs (codes 162 to 167) repeat the scan listener
      // form, each with its own callback stub type.
      registerTvChannelListener(ITVChannelCallBack$Stub.asInterface(data.readStrongBinder()));
      reply.writeNoException();
      return true;
    case 163: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      unregisterTvChannelListener(ITVChannelCallBack$Stub.asInterface(data.readStrongBinder()));
      reply.writeNoException();
      return true;
    case 164: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      registerTVSourceListener(ITVSignalCallBack$Stub.asInterface(data.readStrongBinder()));
      reply.writeNoException();
      return true;
    case 165: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      unregisterTVSourceListener(ITVSignalCallBack$Stub.asInterface(data.readStrongBinder()));
      reply.writeNoException();
      return true;
    case 166: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      registerTvEpgListener(ITVEpgCallBack$Stub.asInterface(data.readStrongBinder()));
      reply.writeNoException();
      return true;
    case 167: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      unregisterTvEpgListener(ITVEpgCallBack$Stub.asInterface(data.readStrongBinder()));
      reply.writeNoException();
      return true;
    case 168: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // The signal checks at codes 168 and 169 take a nullable window and pass it through
      // unchanged.
      boolean signalStable = isSignalStable(data.readInt() != 0 ? (EnTCLWindow)EnTCLWindow.CREATOR.createFromParcel(data) : null);
      reply.writeNoException();
      reply.writeInt(signalStable ? 1 : 0);
      return true;
    }
    case 169: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      EnTCLSignalStatus signalStatus = getSignalStatus(data.readInt() != 0 ? (EnTCLWindow)EnTCLWindow.CREATOR.createFromParcel(data) : null);
      reply.writeNoException();
      if (signalStatus != null)
      {
        reply.writeInt(1);
        signalStatus.writeToParcel(reply, 1);
      }
      else
      {
        reply.writeInt(0);
      }
      return true;
    }
    case 170: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      VideoInfo videoInfo = getVideoInfo();
      reply.writeNoException();
      if (videoInfo != null)
      {
        reply.writeInt(1);
        videoInfo.writeToParcel(reply, 1);
      }
      else
      {
        reply.writeInt(0);
      }
      return true;
    }
    case 171: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      int currentChannelNumber = getCurrentChannelNumber();
      reply.writeNoException();
      reply.writeInt(currentChannelNumber);
      return true;
    }
    case 172: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // Channel up and channel return are void, but channel down at code 173 returns a boolean.
      // Callers can only check the outcome of the down step.
      programUp();
      reply.writeNoException();
      return true;
    case 173: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      boolean result = programDown();
      reply.writeNoException();
      reply.writeInt(result ? 1 : 0);
      return true;
    }
    case 174: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      programReturn();
      reply.writeNoException();
      return true;
    case 175: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // Two ints are passed in order to moveProgram; swapProgram at code 176 reads two ints the
      // same way. Neither call sends back a result.
      moveProgram(data.readInt(), data.readInt());
      reply.writeNoException();
      return true;
    case 176: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      swapProgram(data.readInt(), data.readInt());
      reply.writeNoException();
      return true;
    case 177: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // Reads an int followed by a nullable service type. With a null type the sender writes the
      // int and then a single 0.
      selectProgram(data.readInt(), data.readInt() != 0 ? (EnTCLMemberServiceType)EnTCLMemberServiceType.CREATOR.createFromParcel(data) : null);
      reply.writeNoException();
      return true;
    case 178: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      ProgramInfo currentProgramInfo = getCurrentProgramInfo();
      reply.writeNoException();
      if (currentProgramInfo != null)
      {
        reply.writeInt(1);
        currentProgramInfo.writeToParcel(reply, 1);
      }
      else
      {
        reply.writeInt(0);
      }
      return true;
    }
    case 179: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // Reads an int and then a string, which may be null. The result is a nullable ProgramInfo.
      ProgramInfo programInfoByIndex = getProgramInfoByIndex(data.readInt(), data.readString());
      reply.writeNoException();
      if (programInfoByIndex != null)
      {
        reply.writeInt(1);
        programInfoByIndex.writeToParcel(reply, 1);
      }
      else
      {
        reply.writeInt(0);
      }
      return true;
    }
    case 180: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // The nullable source selects which channel list is returned. The list is written as a typed
      // list, so each entry is preceded by its own presence marker.
      List channelList = getChannelList(data.readInt() != 0 ? (EnTCLInputSource)EnTCLInputSource.CREATOR.createFromParcel(data) : null);
      reply.writeNoException();
      reply.writeTypedList(channelList);
      return true;
    }
    case 181: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // Counts programs for a nullable service type and returns a plain int.
      int programCount = getProgramCount(data.readInt() != 0 ? (EnTCLMemberServiceType)EnTCLMemberServiceType.CREATOR.createFromParcel(data) : null);
      reply.writeNoException();
      reply.writeInt(programCount);
      return true;
    }
    case 182: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // Reads three values in this order: a nullable attribute, an int, and a boolean flag. The
      // reply carries only the header.
      setProgramAttribute(data.readInt() != 0 ? (EnTCLProgramAtrribute)EnTCLProgramAtrribute.CREATOR.createFromParcel(data) : null, data.readInt(), data.readInt() != 0);
      reply.writeNoException();
      return true;
    case 183: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // The menu answer is a plain int; entering and backing out of the menu (codes 184 and 199)
      // take no arguments.
      answerMenu(data.readInt());
      reply.writeNoException();
      return true;
    case 184: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      enterMenu();
      reply.writeNoException();
      return true;
    case 185: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      boolean blindAns = isBlindAns();
      reply.writeNoException();
      reply.writeInt(blindAns ? 1 : 0);
      return true;
    }
    case 186: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      boolean dataExisted = isDataExisted();
      reply.writeNoException();
      reply.writeInt(dataExisted ? 1 : 0);
      return true;
    }
    case 187: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      EnTCLMmiType mmiType = getMmiType();
      reply.writeNoException();
      if (mmiType != null)
      {
        reply.writeInt(1);
        mmiType.writeToParcel(reply, 1);
      }
      else
      {
        reply.writeInt(0);
      }
      return true;
    }
    case 188: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // Menu title, subtitle and bottom text are each fetched as a pair of calls: one returning an
      // int length, and one returning the string. The dispatcher does not link the two values.
      int menuTitleLength = getMenuTitleLength();
      reply.writeNoException();
      reply.writeInt(menuTitleLength);
      return true;
    }
    case 189: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      String menuTitleString = getMenuTitleString();
      reply.writeNoException();
      reply.writeString(menuTitleString);
      return true;
    }
    case 190: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      int menuSubtitleLength = getMenuSubtitleLength();
      reply.writeNoException();
      reply.writeInt(menuSubtitleLength);
      return true;
    }
    case 191: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      String menuSubtitleString = getMenuSubtitleString();
      reply.writeNoException();
      reply.writeString(menuSubtitleString);
      return true;
    }
    case 192: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      int menuBottomLength = getMenuBottomLength();
      reply.writeNoException();
      reply.writeInt(menuBottomLength);
      return true;
    }
    case 193: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      String menuBottomString = getMenuBottomString();
      reply.writeNoException();
      reply.writeString(menuBottomString);
      return true;
    }
    case 194: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      int menuChoiceNumber = getMenuChoiceNumber();
      reply.writeNoException();
      reply.writeInt(menuChoiceNumber);
      return true;
    }
    case 195: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // The choice index is a plain int, passed unchanged to getMenuSelectionString. The reply is
      // a string that may be null.
      String menuSelectionString = getMenuSelectionString(data.readInt());
      reply.writeNoException();
      reply.writeString(menuSelectionString);
      return true;
    }
    case 196: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      String enqString = getEnqString();
      reply.writeNoException();
      reply.writeString(enqString);
      return true;
    }
    case 197: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // The answer text is read with readString, so it may be null. The boolean reply reports
      // whether answerEnq accepted it.
      boolean result = answerEnq(data.readString());
      reply.writeNoException();
      reply.writeInt(result ? 1 : 0);
      return true;
    }
    case 198: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      int enqAnsLength = getEnqAnsLength();
      reply.writeNoException();
      reply.writeInt(enqAnsLength);
      return true;
    }
    case 199: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      backMenu();
      reply.writeNoException();
      return true;
    case 200: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // Reports one boolean state; the notification type comes separately from code 201 as a
      // nullable object.
      boolean camInserted = isCAMInserted();
      reply.writeNoException();
      reply.writeInt(camInserted ? 1 : 0);
      return true;
    }
    case 201: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      EnTCLCamNtyType camNtyType = getCamNtyType();
      reply.writeNoException();
      if (camNtyType != null)
      {
        reply.writeInt(1);
        camNtyType.writeToParcel(reply, 1);
      }
      else
      {
        reply.writeInt(0);
      }
      return true;
    }
    case 202: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // close takes no arguments. This dispatcher keeps no state of its own, so transactions that
      // arrive afterwards are still routed to the subclass.
      close();
      reply.writeNoException();
      return true;
    case 203: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // Registration and removal both send only a binder wrapped by
      // ITvCamCallBack$Stub.asInterface, with no key.
      registerTvCamListener(ITvCamCallBack$Stub.asInterface(data.readStrongBinder()));
      reply.writeNoException();
      return true;
    case 204: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      unregisterTvCamListener(ITvCamCallBack$Stub.asInterface(data.readStrongBinder()));
      reply.writeNoException();
      return true;
    case 205: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // The DTV type setter is void, takes a nullable wrapped value, and is read back through code
      // 206.
      setDtvType(data.readInt() != 0 ? (EnTCLDtvType)EnTCLDtvType.CREATOR.createFromParcel(data) : null);
      reply.writeNoException();
      return true;
    case 206: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      EnTCLDtvType dtvType = getDtvType();
      reply.writeNoException();
      if (dtvType != null)
      {
        reply.writeInt(1);
        dtvType.writeToParcel(reply, 1);
      }
      else
      {
        reply.writeInt(0);
      }
      return true;
    }
    case 207: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      boolean dtmbSupport = isDTMBSupport();
      reply.writeNoException();
      reply.writeInt(dtmbSupport ? 1 : 0);
      return true;
    }
    case 208: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // Reads a nullable DTV type and then an int, passes both to one call, and returns its
      // boolean. The two steps do not travel as separate transactions.
      boolean result = facSetDtvTypeAndSelectProgram(data.readInt() != 0 ? (EnTCLDtvType)EnTCLDtvType.CREATOR.createFromParcel(data) : null, data.readInt());
      reply.writeNoException();
      reply.writeInt(result ? 1 : 0);
      return true;
    }
    case 209: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // Clears the DTV channel list and sends back only the header. The add calls that follow
      // (codes 210 to 217) each send back the header as well.
      clearDtvChannelList();
      reply.writeNoException();
      return true;
    case 210: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      addDtvCurProgramInfoItem(data.readInt());
      reply.writeNoException();
      return true;
    case 211: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // Reads seven ints and then a string, in that order. A sender must write exactly eight
      // values; if one is missing, the string read takes over the next bytes and later reads
      // shift.
      addDtvDVBMuxInfoItem(data.readInt(), data.readInt(), data.readInt(), data.readInt(), data.readInt(), data.readInt(), data.readInt(), data.readString());
      reply.writeNoException();
      return true;
    case 212: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // Reads four ints in the order they were written; the DTMB form at code 216 has the same
      // layout.
      addDtvNITMainFreqInfoItem(data.readInt(), data.readInt(), data.readInt(), data.readInt());
      reply.writeNoException();
      return true;
    case 213: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // The layout is seven ints, a string, an int, and two strings, eleven values in all. Strings
      // may be null, while ints cannot be.
      addDtvProgramerInfoItem(data.readInt(), data.readInt(), data.readInt(), data.readInt(), data.readInt(), data.readInt(), data.readInt(), data.readString(), data.readInt(), data.readString(), data.readString());
      reply.writeNoException();
      return true;
    case 214: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // The DTMB add calls (codes 214 to 217) mirror the DTV ones above, argument for argument,
      // and differ only in which subclass method receives the values.
      addDTMBCurProgramInfoItem(data.readInt());
      reply.writeNoException();
      return true;
    case 215: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      addDTMBDVBMuxInfoItem(data.readInt(), data.readInt(), data.readInt(), data.readInt(), data.readInt(), data.readInt(), data.readInt(), data.readString());
      reply.writeNoException();
      return true;
    case 216: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      addDTMBNITMainFreqInfoItem(data.readInt(), data.readInt(), data.readInt(), data.readInt());
      reply.writeNoException();
      return true;
    case 217: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      addDTMBProgramerInfoItem(data.readInt(), data.readInt(), data.readInt(), data.readInt(), data.readInt(), data.readInt(), data.readInt(), data.readString(), data.readInt(), data.readString(), data.readString());
      reply.writeNoException();
      return true;
    case 218: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // Unlike most setters, this one returns an int rather than a boolean. That value is sent
      // back unchanged after the header.
      int weight = setGPUDDRWeight(data.readInt());
      reply.writeNoException();
      reply.writeInt(weight);
      return true;
    }
    case 219: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // Entering and leaving 4K2K mode each take an int argument and report a boolean; the current
      // state is read through code 72.
      boolean result = enter4K2KMode(data.readInt());
      reply.writeNoException();
      reply.writeInt(result ? 1 : 0);
      return true;
    }
    case 220: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      boolean result = exit4K2KMode(data.readInt());
      reply.writeNoException();
      reply.writeInt(result ? 1 : 0);
      return true;
    }
    case 221: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // Reads a key int and then a boolean flag. The boolean reply comes from IRKeyProcess, not
      // from the flag that was sent.
      boolean result = IRKeyProcess(data.readInt(), data.readInt() != 0);
      reply.writeNoException();
      reply.writeInt(result ? 1 : 0);
      return true;
    }
    case 222: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // Codes 222 and 223 take no arguments and each return a single boolean.
      boolean result = CbusStatus();
      reply.writeNoException();
      reply.writeInt(result ? 1 : 0);
      return true;
    }
    case 223: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      boolean result = IsMhlPortInUse();
      reply.writeNoException();
      reply.writeInt(result ? 1 : 0);
      return true;
    }
    case 224: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // The debug flag is decoded by the zero/non-zero test, and the reply is only the header.
      setDebugMode(data.readInt() != 0);
      reply.writeNoException();
      return true;
    case 225: 
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // The auto-switch setter is void, and the current value is read back only through code 226.
      setAutoSwitch(data.readInt() != 0);
      reply.writeNoException();
      return true;
    case 226: 
    {
      data.enforceInterface("com.ralsadex.tvmanager.ITclTvService");
      // The final case returns the auto-switch state as 1 or 0. Any code above 226 falls to the
      // default branch.
      boolean autoSwitch = getAutoSwitch();
      reply.writeNoException();
      reply.writeInt(autoSwitch ? 1 : 0);
      return true;
    }
    }
  }
}
