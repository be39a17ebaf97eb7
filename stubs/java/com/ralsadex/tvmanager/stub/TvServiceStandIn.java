// Stand-in for the TV set's system service "tcl_tv" (the device side of ITclTvService): keeps what is set through it, answers it back, tells registered callbacks of source switches and scans, and records the last video window.
package com.ralsadex.tvmanager.stub;

import android.os.IInterface;
import android.os.RemoteException;
import android.view.Surface;

import com.ralsadex.tvmanager.IAtvPlayerEventCallback;
import com.ralsadex.tvmanager.IAtvScanCallback;
import com.ralsadex.tvmanager.IInputSourceSwitchCallback;
import com.ralsadex.tvmanager.ITVChannelCallBack;
import com.ralsadex.tvmanager.ITVEpgCallBack;
import com.ralsadex.tvmanager.ITVScanCallBack;
import com.ralsadex.tvmanager.ITVSignalCallBack;
import com.ralsadex.tvmanager.ITclTvService;
import com.ralsadex.tvmanager.ITclTvService$Stub;
import com.ralsadex.tvmanager.ITvCamCallBack;
import com.ralsadex.tvmanager.IVgaAutoAdjustCallback;
import com.ralsadex.tvmanager.vo.AtvScanResult;
import com.ralsadex.tvmanager.vo.AudioLangInfo;
import com.ralsadex.tvmanager.vo.DtvProgramSignalInfo;
import com.ralsadex.tvmanager.vo.DtvScanOption;
import com.ralsadex.tvmanager.vo.DtvScanResult;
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
import com.ralsadex.tvmanager.vo.EnTCLDtvScanStatus;
import com.ralsadex.tvmanager.vo.EnTCLDtvType;
import com.ralsadex.tvmanager.vo.EnTCLEpgDescriptionType;
import com.ralsadex.tvmanager.vo.EnTCLFineTuneMode;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLInputSourceSwitchResult;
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
import com.ralsadex.tvmanager.vo.EnTCLVgaAutoAdjustResult;
import com.ralsadex.tvmanager.vo.EnTCLVideoStandard;
import com.ralsadex.tvmanager.vo.EnTCLWindow;
import com.ralsadex.tvmanager.vo.PanelProperty;
import com.ralsadex.tvmanager.vo.PresentFollowingEventInfo;
import com.ralsadex.tvmanager.vo.ProgramInfo;
import com.ralsadex.tvmanager.vo.ScreenPixelInfo;
import com.ralsadex.tvmanager.vo.VideoInfo;
import com.ralsadex.tvmanager.vo.VideoWindowRect;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A TV set with one video window, no tuner signal, no CI slot and no second (PIP) window. Values
 * start at the managers' own fallbacks. Callbacks are called in the caller's thread.
 */
public class TvServiceStandIn extends ITclTvService$Stub {
	/** The name the TV set registers its service under; TTvManager looks it up by this name. */
	public static final String SERVICE_NAME = "tcl_tv";

	private static TvServiceStandIn sInstance;

	/**
	 * Registers the one stand-in of this process under "tcl_tv", as the TV set does at boot, and
	 * returns it. For the host (tests, the start runner): under Robolectric, ServiceManager.addService
	 * does nothing, so the service is added through ShadowServiceManager.addBinderService, looked up
	 * by name because Robolectric is not on the app's class path, and the binder that getService
	 * hands out is this stand-in itself. The managers are singletons that keep the service they
	 * found first, so every call returns the same stand-in.
	 */
	public static synchronized TvServiceStandIn register() {
		if (sInstance == null) {
			sInstance = new TvServiceStandIn();
		}
		try {
			Class<?> manager = Class.forName("org.robolectric.shadows.ShadowServiceManager");
			manager.getMethod("addBinderService", String.class, Class.class, IInterface.class)
					.invoke(null, SERVICE_NAME, ITclTvService.class, sInstance);
			Field services = manager.getDeclaredField("binderServices");
			services.setAccessible(true);
			Object service = ((Map<?, ?>) services.get(null)).get(SERVICE_NAME);
			Field binder = service.getClass().getDeclaredField("cachedBinder");
			binder.setAccessible(true);
			binder.set(service, sInstance);
		} catch (ReflectiveOperationException e) {
			// Where Robolectric is absent, Class.forName fails with ClassNotFoundException, which
			// is a ReflectiveOperationException, so register throws here instead of adding the
			// service.
			throw new IllegalStateException("cannot register " + SERVICE_NAME, e);
		}
		return sInstance;
	}

	/**
	 * On the set the service lives in another process: its binder has no local interface for the
	 * callers, so ITclTvService$Stub.asInterface hands them the proxy, and each call is marshalled
	 * through transact into this stub's onTransact.
	 */
	@Override
	public IInterface queryLocalInterface(String descriptor) {
		// A stub generated from AIDL attaches itself in its constructor, so
		// Binder.queryLocalInterface would normally return it and asInterface would give callers
		// this object directly. Returning null here sends every call through the proxy, transact
		// and onTransact, even within one process.
		return null;
	}

	// callbacks: by package name where the caller gives one, else in registration order
	private final Map<String, IVgaAutoAdjustCallback> vgaCallbacks = new LinkedHashMap<>();
	private final Map<String, IAtvScanCallback> atvScanCallbacks = new LinkedHashMap<>();
	private final Map<String, IAtvPlayerEventCallback> atvPlayerCallbacks = new LinkedHashMap<>();
	private final Map<String, IInputSourceSwitchCallback> switchCallbacks = new LinkedHashMap<>();
	private final List<ITVScanCallBack> scanListeners = new ArrayList<>();
	private final List<ITVChannelCallBack> channelListeners = new ArrayList<>();
	private final List<ITVSignalCallBack> sourceListeners = new ArrayList<>();
	private final List<ITVEpgCallBack> epgListeners = new ArrayList<>();
	private final List<ITvCamCallBack> camListeners = new ArrayList<>();

	// sound
	private EnTCLSoundMode soundMode = EnTCLSoundMode.EN_TCL_STANDARD;
	private int balance = 50;
	private boolean avcEnabled;
	private int volume = 50;
	private boolean audioMute;
	private EnTCLSpdifType spdifOutMode = EnTCLSpdifType.EN_TCL_OFF;
	private boolean srsEnabled;
	private EnTCLSoundScene soundScene = EnTCLSoundScene.EN_TCL_DESKTOP;
	private final Map<EnTCLAudioInputLevelType, Integer> inputLevels = new HashMap<>();
	private boolean microphoneMute;
	private final Map<EnTCLInputSource, Integer> sourceVolumes = new HashMap<>();
	private int equalizerDemoMode;

	// picture
	private EnTCLPictureMode pictureMode = EnTCLPictureMode.EN_TCL_STANDARD;
	private EnTCLAspectRatio aspectRatio = EnTCLAspectRatio.EN_TCL_16X9;
	private int pcHPos = 50;
	private int pcVPos = 50;
	private int pcClock = 50;
	private int pcPhase = 50;
	private EnTCLWindow lastVideoWindow;
	private VideoWindowRect lastVideoWindowRect;
	private int backlight = 50;
	private boolean backlightEnabled = true;
	private int brightness = 50;
	private int contrast = 50;
	private int saturation = 50;
	private int sharpness = 50;
	private int hue = 50;
	private EnTCLColorTemperature colorTemperature;
	private boolean natureLight;
	private boolean dcc;
	private boolean memc;
	private EnTCLPQDemoMode demoMode;
	private EnTCLPictureView pictureView = EnTCLPictureView.EN_TCL_FULL;
	private EnTCLPanelMode panelMode = EnTCLPanelMode.EN_TCL_NORMAL;
	private EnTCLPictureType pictureType = EnTCLPictureType.EN_TCL_AUTO;
	private int gamma;
	private boolean mode4k2k;
	private int graphicBacklight = 50;
	private EnTCLMsgToDBC lastMsgToDBC;
	private int userPictureModeMark;
	private int gpuDdrWeight;

	// ATV, source and common
	private EnTCLVideoStandard videoStandard;
	private EnTCLAudioStandard audioStandard;
	private int atvFrequency;
	private boolean channelChangeFreeze;
	private EnTCLInputSource inputSource = EnTCLInputSource.EN_TCL_STORAGE;
	private EnTCLInputSource savedSource = EnTCLInputSource.EN_TCL_STORAGE;
	private Surface surface;
	private boolean autoSwitch;
	private boolean debugMode;

	// 3D
	private EnTCL3DVideoDisplayFormat displayFormat = EnTCL3DVideoDisplayFormat.EN_TCL_3D_NONE;
	private EnTCL3DVideo3DTo2D mode3DTo2D = EnTCL3DVideo3DTo2D.EN_TCL_3DTO2D_OFF;
	private int depth3D = 0;
	private EnTCL3DAspectRatio aspect3D = EnTCL3DAspectRatio.EN_TCL_3D_16X9;
	private EnTCL3DPictureMode pictureMode3D = EnTCL3DPictureMode.EN_TCL_3D_STANDARD;
	private int brightness3D = 50;
	private int contrast3D = 50;
	private int saturation3D = 50;
	private EnTCL3DColorTemperature colorTemperature3D = EnTCL3DColorTemperature.EN_TCL_3D_STANDARD;
	private boolean selfAdaptiveDetect;
	private boolean lrViewSwitch;

	// DTV: scan, audio, programs
	private EnTCLMemberCountry country;
	private DtvScanOption scanOption = new DtvScanOption();
	private int dtvAudioLang;
	private EnTCLAudioChannel dtvAudioChannel = EnTCLAudioChannel.EN_TCL_STEREO;
	private EnTCLDtvType dtvType;
	/** program ids of the DTV database, in channel order */
	private final List<Integer> programs = new ArrayList<>();
	private int currentChannel;
	private int previousChannel;

	/** The window of the last scaleVideoWindow call, or null. */
	public EnTCLWindow getLastVideoWindow() {
		return lastVideoWindow;
	}

	/** The rectangle of the last scaleVideoWindow call, or null. */
	public VideoWindowRect getLastVideoWindowRect() {
		return lastVideoWindowRect;
	}

	// ---- sound

	@Override public void setSoundMode(EnTCLSoundMode mode) { soundMode = mode; }
	@Override public EnTCLSoundMode getSoundMode() { return soundMode; }
	@Override public void setBalance(int balance) { this.balance = balance; }
	@Override public int getBalance() { return balance; }
	@Override public void setAvcEnabled(boolean enabled) { avcEnabled = enabled; }
	@Override public boolean getAvcEnabled() { return avcEnabled; }
	@Override public void setVolume(int volume) { this.volume = volume; }
	@Override public int getVolume() { return volume; }
	@Override public boolean setAudioMuteEnabled(boolean mute) { audioMute = mute; return true; }
	@Override public boolean getAudioMuteEnabled() { return audioMute; }
	@Override public boolean setSpdifOutMode(EnTCLSpdifType type) { spdifOutMode = type; return true; }
	@Override public EnTCLSpdifType getSpdifOutMode() { return spdifOutMode; }
	@Override public boolean setSRSEnabled(boolean enabled) { srsEnabled = enabled; return true; }
	@Override public boolean getSRSEnabled() { return srsEnabled; }
	@Override public boolean setSoundScene(EnTCLSoundScene scene) { soundScene = scene; return true; }
	@Override public EnTCLSoundScene getSoundScene() { return soundScene; }
	@Override public boolean setInputLevel(EnTCLAudioInputLevelType type, int level) { inputLevels.put(type, level); return true; }
	@Override public int getInputLevel(EnTCLAudioInputLevelType type) { Integer level = inputLevels.get(type); return level != null ? level : 50; }
	@Override public boolean setMicrophoneMute(boolean mute) { microphoneMute = mute; return true; }
	@Override public void setSourceVolume(EnTCLInputSource source, int volume) { sourceVolumes.put(source, volume); }
	@Override public boolean setEqualizerDemoMode(int mode) { equalizerDemoMode = mode; return true; }

	// ---- picture

	@Override public void setPictureMode(EnTCLPictureMode mode) { pictureMode = mode; }
	@Override public EnTCLPictureMode getPictureMode() { return pictureMode; }
	@Override public void setAspectRatio(EnTCLAspectRatio ratio) { aspectRatio = ratio; }
	@Override public EnTCLAspectRatio getAspectRatio() { return aspectRatio; }
	@Override public void setPcHPos(int hPos) { pcHPos = hPos; }
	@Override public int getPcHPos() { return pcHPos; }
	@Override public void setPcVPos(int vPos) { pcVPos = vPos; }
	@Override public int getPcVPos() { return pcVPos; }
	@Override public boolean setPcClock(int pcClock) { this.pcClock = pcClock; return true; }
	@Override public int getPcClock() { return pcClock; }
	@Override public boolean setPcPhase(int phase) { pcPhase = phase; return true; }
	@Override public int getPcPhase() { return pcPhase; }

	/** There is no VGA signal to adjust to, so every registered callback hears that it failed. */
	@Override
	public void autoPc() throws RemoteException {
		for (IVgaAutoAdjustCallback callback : new ArrayList<>(vgaCallbacks.values())) {
			callback.onAdjust(EnTCLVgaAutoAdjustResult.EN_TCL_END_FAILED);
		}
	}

	@Override public void registerVgaAutoAdjustCallback(String pkg, IVgaAutoAdjustCallback callback) { vgaCallbacks.put(pkg, callback); }
	@Override public void unregisterVgaAutoAdjustCallback(String pkg) { vgaCallbacks.remove(pkg); }

	@Override
	public void scaleVideoWindow(EnTCLWindow window, VideoWindowRect rect) {
		lastVideoWindow = window;
		lastVideoWindowRect = rect;
	}

	@Override
	public boolean setSourceAndDisplayWindow(EnTCLInputSource source, int x, int y, int width, int height) throws RemoteException {
		VideoWindowRect rect = new VideoWindowRect();
		rect.x = x;
		rect.y = y;
		rect.width = width;
		rect.height = height;
		setInputSource(source, false);
		scaleVideoWindow(EnTCLWindow.EN_TCL_MAIN, rect);
		return true;
	}

	@Override public void setBacklight(int value) { backlight = value; }
	@Override public int getBacklight() { return backlight; }
	@Override public boolean setBacklightEnabled(boolean enabled) { backlightEnabled = enabled; return true; }
	@Override public void setBrightness(int brightness) { this.brightness = brightness; }
	@Override public int getBrightness() { return brightness; }
	@Override public void setContrast(int contrast) { this.contrast = contrast; }
	@Override public int getContrast() { return contrast; }
	@Override public void setSaturation(int saturation) { this.saturation = saturation; }
	@Override public int getSaturation() { return saturation; }
	@Override public void setSharpness(int sharpness) { this.sharpness = sharpness; }
	@Override public int getSharpness() { return sharpness; }
	@Override public void setHue(int hue) { this.hue = hue; }
	@Override public int getHue() { return hue; }
	@Override public void setColorTemperature(EnTCLColorTemperature temperature) { colorTemperature = temperature; }
	@Override public EnTCLColorTemperature getColorTemperature() { return colorTemperature; }
	@Override public void setNatureLightEnabled(boolean enabled) { natureLight = enabled; }
	@Override public boolean getNatureLightEnabled() { return natureLight; }
	@Override public void setDccEnabled(boolean enabled) { dcc = enabled; }
	@Override public boolean getDccEnabled() { return dcc; }
	@Override public boolean setMemcEnabled(boolean enabled) { memc = enabled; return true; }
	@Override public boolean getMemcEnabled() { return memc; }
	@Override public PanelProperty getPanelWidthHeight() { return new PanelProperty(); }
	@Override public boolean setDemoMode(EnTCLPQDemoMode mode) { demoMode = mode; return true; }
	@Override public EnTCLPQDemoMode getDemoMode() { return demoMode; }
	@Override public ScreenPixelInfo getPixelInfo(int x, int y, int width, int height) { return new ScreenPixelInfo(); }
	@Override public boolean setPictureView(EnTCLPictureView view) { pictureView = view; return true; }
	@Override public EnTCLPictureView getPictureView() { return pictureView; }
	@Override public boolean setPanelMode(EnTCLPanelMode mode) { panelMode = mode; return true; }
	@Override public EnTCLPanelMode getPanelMode() { return panelMode; }
	@Override public boolean setPictureType(EnTCLPictureType type) { pictureType = type; return true; }
	@Override public EnTCLPictureType getPictureType() { return pictureType; }
	@Override public boolean setGamma(int gamma) { this.gamma = gamma; return true; }
	@Override public int getGamma() { return gamma; }
	@Override public boolean is4k2kMode() { return mode4k2k; }
	@Override public boolean setGraphicBacklight(int value) { graphicBacklight = value; return true; }
	@Override public int getGraphicBacklight() { return graphicBacklight; }
	@Override public boolean sendMsgToDBC(EnTCLMsgToDBC msg) { lastMsgToDBC = msg; return true; }
	@Override public boolean setUserPictureModeMark(int mark) { userPictureModeMark = mark; return true; }
	@Override public int setGPUDDRWeight(int weight) { gpuDdrWeight = weight; return weight; }
	@Override public boolean enter4K2KMode(int mode) { mode4k2k = true; return true; }
	@Override public boolean exit4K2KMode(int mode) { mode4k2k = false; return true; }

	// ---- ATV

	@Override public void setVideoStandard(EnTCLVideoStandard standard) { videoStandard = standard; }
	@Override public EnTCLVideoStandard getVideoStandard() { return videoStandard; }
	@Override public void setAudioStandard(EnTCLAudioStandard standard) { audioStandard = standard; }
	@Override public EnTCLAudioStandard getAudioStandard() { return audioStandard; }
	@Override public int atvGetCurrentFrequency() { return atvFrequency; }
	@Override public boolean saveAtvProgram(int freq) { atvFrequency = freq; return true; }
	@Override public void setChannelChangeFreezeMode(boolean enabled) { channelChangeFreeze = enabled; }
	@Override public boolean isAftEnabled() { return false; }

	/** Without a tuner the scan ends at once; the callbacks hear its (empty) result. */
	@Override
	public void startAtvAutoScan(int startChn, int endChn) throws RemoteException {
		for (IAtvScanCallback callback : new ArrayList<>(atvScanCallbacks.values())) {
			callback.onAtvAutoScanResult(new AtvScanResult());
		}
	}

	@Override public void endAtvAutoScan() { }

	@Override
	public void startAtvManualScan(int startFreq, int endFreq) throws RemoteException {
		atvFrequency = endFreq;
		for (IAtvScanCallback callback : new ArrayList<>(atvScanCallbacks.values())) {
			callback.onAtvManualScanResult(new AtvScanResult());
		}
	}

	@Override public void endAtvManualScan() { }
	/** Scans end within the call that starts them. */
	@Override public boolean isScanning() { return false; }
	@Override public void startAtvFineTune(int chn, EnTCLFineTuneMode mode) { }
	@Override public void registerAtvScanCallback(String pkg, IAtvScanCallback callback) { atvScanCallbacks.put(pkg, callback); }
	@Override public void unregisterAtvScanCallback(String pkg) { atvScanCallbacks.remove(pkg); }
	@Override public void registerAtvPlayerEventCallback(String pkg, IAtvPlayerEventCallback callback) { atvPlayerCallbacks.put(pkg, callback); }
	@Override public void unregisterAtvPlayerEventCallback(String pkg) { atvPlayerCallbacks.remove(pkg); }

	// ---- input source and common

	@Override public EnTCLInputSource getInputSource() { return inputSource; }
	@Override public EnTCLInputSource getLastestSavedSource() { return savedSource; }

	/** Switches at once and tells every switch callback that it succeeded. */
	@Override
	public void setInputSource(EnTCLInputSource source, boolean save) throws RemoteException {
		inputSource = source;
		if (save) {
			savedSource = source;
		}
		for (IInputSourceSwitchCallback callback : new ArrayList<>(switchCallbacks.values())) {
			callback.onSwitch(source, EnTCLInputSourceSwitchResult.EN_TCL_END_SUCESSED);
		}
	}

	@Override public void registerInputSourceSwitchCallback(String pkg, IInputSourceSwitchCallback callback) { switchCallbacks.put(pkg, callback); }
	@Override public void unregisterInputSourceSwitchCallback(String pkg) { switchCallbacks.remove(pkg); }
	@Override public boolean isHdmiMode() { return false; }
	/** No tuner: nothing to start. */
	@Override public void startAtv() { }
	@Override public boolean setSurface(Surface surface) { this.surface = surface; return surface != null; }
	@Override public boolean isInserted(EnTCLInputSource source) { return false; }
	@Override public EnTCLProjectType getProjectType() { return EnTCLProjectType.EN_TCL_PROJECT_NONE; }
	@Override public boolean middleWareFinalize() { return true; }
	@Override public boolean isSignalStable(EnTCLWindow window) { return false; }
	@Override public EnTCLSignalStatus getSignalStatus(EnTCLWindow window) { return EnTCLSignalStatus.EN_TCL_NO_SIGNAL; }
	@Override public VideoInfo getVideoInfo() { return null; }
	@Override public void setDebugMode(boolean enabled) { debugMode = enabled; }
	@Override public void setAutoSwitch(boolean enabled) { autoSwitch = enabled; }
	@Override public boolean getAutoSwitch() { return autoSwitch; }

	// ---- 3D

	@Override public boolean setDisplayFormat(EnTCL3DVideoDisplayFormat format) { displayFormat = format; return true; }
	@Override public EnTCL3DVideoDisplayFormat getDisplayFormat() { return displayFormat; }
	@Override public boolean set3DTo2D(EnTCL3DVideo3DTo2D mode) { mode3DTo2D = mode; return true; }
	@Override public EnTCL3DVideo3DTo2D getDisplay3DTo2DMode() { return mode3DTo2D; }
	@Override public boolean set3DDepthMode(int depthMode) { depth3D = depthMode; return true; }
	@Override public int get3DDepthMode() { return depth3D; }
	@Override public boolean set3DOutputAspectMode(EnTCL3DAspectRatio aspectRatio) { aspect3D = aspectRatio; return true; }
	@Override public EnTCL3DAspectRatio get3DOutputAspectMode() { return aspect3D; }
	@Override public boolean set3DPictureMode(EnTCL3DPictureMode pictureMode) { pictureMode3D = pictureMode; return true; }
	@Override public EnTCL3DPictureMode get3DPictureMode() { return pictureMode3D; }
	@Override public boolean set3DBrightness(int brightness) { brightness3D = brightness; return true; }
	@Override public int get3DBrightness() { return brightness3D; }
	@Override public boolean set3DContrast(int contrast) { contrast3D = contrast; return true; }
	@Override public int get3DContrast() { return contrast3D; }
	@Override public boolean set3DSaturation(int saturation) { saturation3D = saturation; return true; }
	@Override public int get3DSaturation() { return saturation3D; }
	@Override public boolean set3DColorTemperature(EnTCL3DColorTemperature temperature) { colorTemperature3D = temperature; return true; }
	@Override public EnTCL3DColorTemperature get3DColorTemperature() { return colorTemperature3D; }
	@Override public boolean setSelfAdaptiveDetect(boolean enabled) { selfAdaptiveDetect = enabled; return true; }
	@Override public boolean getSelfAdaptiveDetect() { return selfAdaptiveDetect; }
	@Override public boolean setLrViewSwitch(boolean enabled) { lrViewSwitch = enabled; return true; }
	@Override public boolean getLrViewSwitch() { return lrViewSwitch; }

	/** The video is 2D: of the display formats only EN_TCL_3D_NONE fits it. */
	@Override
	public boolean[] getSupportable3DDisplayFormatOfCurrentVideo() {
		boolean[] formats = new boolean[EnTCL3DVideoDisplayFormat.values().length];
		formats[EnTCL3DVideoDisplayFormat.EN_TCL_3D_NONE.ordinal()] = true;
		return formats;
	}

	@Override public EnTCL3DVideoDisplayFormat get3DDisplayFormatOfCurrentVideo() { return EnTCL3DVideoDisplayFormat.EN_TCL_3D_NONE; }
	@Override public boolean is4k2kMode3DSideBySide() { return false; }
	@Override public boolean is4k2kMode3DTopAndBottom() { return false; }
	@Override public boolean is4k2kModeFor3D() { return false; }

	// ---- PIP: one window only

	@Override public EnTCLPipReturn enablePipTV(EnTCLInputSource mainSource, EnTCLInputSource subSource, int x, int y, int width, int height) { return EnTCLPipReturn.EN_TCL_PIP_NOT_SUPPORT; }
	@Override public boolean isPipModeEnabled() { return false; }
	@Override public boolean disablePip() { return true; }

	// ---- DTV scan

	@Override public void setSystemCountry(EnTCLMemberCountry country) { this.country = country; }
	@Override public void dtvSetScanOption(DtvScanOption option) { scanOption = option; }
	@Override public boolean dtvFullScan() throws RemoteException { return dtvScan(); }
	@Override public boolean dtvManualScan() throws RemoteException { return dtvScan(); }
	@Override public boolean dtvFastScan() throws RemoteException { return dtvScan(); }

	/**
	 * Without a tuner the scan runs through the option's range at once and finds no service; the
	 * scan listeners hear the finished scan.
	 */
	private boolean dtvScan() throws RemoteException {
		DtvScanResult result = new DtvScanResult();
		result.progress = 100;
		result.curFreq = scanOption.getmScanFreqTo();
		result.scanStatus = EnTCLDtvScanStatus.EN_TCL_SCAN_END;
		for (ITVScanCallBack listener : new ArrayList<>(scanListeners)) {
			listener.notifyScanStatus(result);
		}
		return true;
	}

	@Override public boolean dtvPauseScan() { return false; }
	@Override public boolean dtvResumeScan() { return false; }
	@Override public boolean dtvStopScan() { return true; }
	@Override public boolean dtvCancelAllScan() { return true; }
	@Override public void updatePrograms() { }

	// ---- EPG and DTV audio: no signal, so no events

	@Override public int getEventCount(int channelIdx, long timeMin, long timeMax) { return 0; }
	@Override public List getEventInfo(int channelIdx, long baseTime, long offset, int timeOut) { return new ArrayList<PresentFollowingEventInfo>(); }
	@Override public String getEventDescriptor(int channelIdx, long baseTimeMillis, EnTCLEpgDescriptionType descriptor) { return null; }
	@Override public PresentFollowingEventInfo getPresentFollowingEventInfo(int channelIdx, boolean present, EnTCLEpgDescriptionType epgDescriptor) { return null; }
	@Override public boolean getEpgUpdateStatus() { return false; }
	@Override public void setDtvAudioLangInfo(int langInfo) { dtvAudioLang = langInfo; }
	@Override public AudioLangInfo getDtvAudioLangInfo() { return new AudioLangInfo(); }
	@Override public EnTCLDolbyAudioInfo getDolbyAudioInfo() { return EnTCLDolbyAudioInfo.EN_TCL_NONE; }
	@Override public EnTCLAudioChannel getDtvAudioChannel() { return dtvAudioChannel; }
	@Override public void setDtvAudioChannel(EnTCLAudioChannel channel) { dtvAudioChannel = channel; }
	@Override public DtvProgramSignalInfo getCurrentSignalInfo() { return new DtvProgramSignalInfo(); }
	@Override public DvbMuxInfo getCurrentMuxInfo() { return null; }
	@Override public EnTCLScreenMode getScreenModeStatus() { return EnTCLScreenMode.EN_TCL_DTV_SS_INVALID_SERVICE; }

	// ---- listeners

	@Override public void registerTvScanListener(ITVScanCallBack callback) { scanListeners.add(callback); }
	@Override public void unregisterTvScanListener(ITVScanCallBack callback) { scanListeners.remove(callback); }
	@Override public void registerTvChannelListener(ITVChannelCallBack callback) { channelListeners.add(callback); }
	@Override public void unregisterTvChannelListener(ITVChannelCallBack callback) { channelListeners.remove(callback); }
	@Override public void registerTVSourceListener(ITVSignalCallBack callback) { sourceListeners.add(callback); }
	@Override public void unregisterTVSourceListener(ITVSignalCallBack callback) { sourceListeners.remove(callback); }
	@Override public void registerTvEpgListener(ITVEpgCallBack callback) { epgListeners.add(callback); }
	@Override public void unregisterTvEpgListener(ITVEpgCallBack callback) { epgListeners.remove(callback); }
	@Override public void registerTvCamListener(ITvCamCallBack callback) { camListeners.add(callback); }
	@Override public void unregisterTvCamListener(ITvCamCallBack callback) { camListeners.remove(callback); }

	// ---- programs: the DTV database filled through add*ProgramerInfoItem

	@Override public int getCurrentChannelNumber() { return currentChannel; }

	private boolean selectChannel(int channel) {
		if (channel < 0 || channel >= programs.size()) {
			return false;
		}
		previousChannel = currentChannel;
		currentChannel = channel;
		return true;
	}

	@Override public void programUp() { if (!programs.isEmpty()) selectChannel((currentChannel + 1) % programs.size()); }
	@Override public boolean programDown() { return !programs.isEmpty() && selectChannel((currentChannel + programs.size() - 1) % programs.size()); }
	@Override public void programReturn() { selectChannel(previousChannel); }
	@Override public void changeToFirstService() { selectChannel(0); }

	@Override
	public void moveProgram(int fromIdx, int toIdx) {
		if (fromIdx >= 0 && fromIdx < programs.size() && toIdx >= 0 && toIdx < programs.size()) {
			programs.add(toIdx, programs.remove(fromIdx));
		}
	}

	@Override
	public void swapProgram(int fromIdx, int toIdx) {
		if (fromIdx >= 0 && fromIdx < programs.size() && toIdx >= 0 && toIdx < programs.size()) {
			Collections.swap(programs, fromIdx, toIdx);
		}
	}

	@Override public void selectProgram(int programId, EnTCLMemberServiceType type) { selectChannel(programs.indexOf(programId)); }
	@Override public ProgramInfo getCurrentProgramInfo() { return programs.isEmpty() ? null : new ProgramInfo(); }
	@Override public ProgramInfo getProgramInfoByIndex(int index, String type) { return index >= 0 && index < programs.size() ? new ProgramInfo() : null; }

	@Override
	public List getChannelList(EnTCLInputSource inputSource) {
		List<ProgramInfo> list = new ArrayList<>();
		for (int i = 0; i < programs.size(); i++) {
			list.add(new ProgramInfo());
		}
		return list;
	}

	@Override public int getProgramCount(EnTCLMemberServiceType type) { return programs.size(); }
	@Override public void setProgramAttribute(EnTCLProgramAtrribute attribute, int number, boolean enabled) { }
	@Override public void setDtvType(EnTCLDtvType type) { dtvType = type; }
	@Override public EnTCLDtvType getDtvType() { return dtvType; }
	@Override public boolean isDTMBSupport() { return true; }
	@Override public boolean facSetDtvTypeAndSelectProgram(EnTCLDtvType type, int programId) { dtvType = type; return selectChannel(programs.indexOf(programId)); }
	@Override public void clearDtvChannelList() { programs.clear(); currentChannel = 0; previousChannel = 0; }
	@Override public void addDtvCurProgramInfoItem(int programId) { selectChannel(programs.indexOf(programId)); }
	@Override public void addDtvDVBMuxInfoItem(int networkId, int tsId, int originalNetworkID, int frequency, int symbolRate, int modulation, int bandWidth, String name) { }
	@Override public void addDtvNITMainFreqInfoItem(int frequency, int networkId, int modulation, int bandWidth) { }
	@Override public void addDtvProgramerInfoItem(int programId, int networkId, int tsId, int serviceId, int pmtPid, int pcrPid, int videoId, String videoDes, int audioId, String audioDsc, String audioAliasStr) { programs.add(programId); }
	@Override public void addDTMBCurProgramInfoItem(int programId) { selectChannel(programs.indexOf(programId)); }
	@Override public void addDTMBDVBMuxInfoItem(int networkId, int tsId, int originalNetworkID, int frequency, int symbolRate, int modulation, int bandWidth, String name) { }
	@Override public void addDTMBNITMainFreqInfoItem(int frequency, int networkId, int modulation, int bandWidth) { }
	@Override public void addDTMBProgramerInfoItem(int programId, int networkId, int tsId, int serviceId, int pmtPid, int pcrPid, int videoId, String videoDes, int audioId, String audioDsc, String audioAliasStr) { programs.add(programId); }

	// ---- CI: no CAM in the slot

	@Override public void answerMenu(int selection) { }
	@Override public void enterMenu() { }
	@Override public boolean isBlindAns() { return false; }
	@Override public boolean isDataExisted() { return false; }
	@Override public EnTCLMmiType getMmiType() { return null; }
	@Override public int getMenuTitleLength() { return 0; }
	@Override public String getMenuTitleString() { return null; }
	@Override public int getMenuSubtitleLength() { return 0; }
	@Override public String getMenuSubtitleString() { return null; }
	@Override public int getMenuBottomLength() { return 0; }
	@Override public String getMenuBottomString() { return null; }
	@Override public int getMenuChoiceNumber() { return 0; }
	@Override public String getMenuSelectionString(int choiceIndex) { return null; }
	@Override public String getEnqString() { return null; }
	@Override public boolean answerEnq(String input) { return false; }
	@Override public int getEnqAnsLength() { return 0; }
	@Override public void backMenu() { }
	@Override public boolean isCAMInserted() { return false; }
	@Override public EnTCLCamNtyType getCamNtyType() { return null; }
	@Override public void close() { }

	// ---- MHL and keys: no MHL port

	@Override public boolean IRKeyProcess(int key, boolean down) { return false; }
	@Override public boolean CbusStatus() { return false; }
	@Override public boolean IsMhlPortInUse() { return false; }
}
