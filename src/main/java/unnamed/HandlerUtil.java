/*
 * Posts Android Handler messages through a family of static senders that differ only in which
 * Message fields they fill: what, arg1, arg2, obj, a Bundle, and an optional delay. Each sender
 * takes an explicit Handler and falls back to one process-wide Handler registered with setHandler
 * when given null. If neither exists, the message is dropped silently. Varargs senders first turn
 * key/value pairs into a Bundle through toBundle. Callers must register the shared Handler before
 * any sender passed null can deliver anything.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public final class HandlerUtil {
    /**
     * Shared fallback target for every sender; it stays null until setHandler is called.
     */
    private static Handler handler;

    static {
        HandlerUtil.handler = null;
    }

    public HandlerUtil() {
        super();
    }

    // Reads the arguments as key/value pairs; only String keys with String, Integer, Boolean or Long values are stored.
    public static Bundle toBundle(Object... args) {
        Bundle bundle = new Bundle();
        // Fewer than two arguments, or a null array, yields an empty Bundle rather than null.
        if((args != null) && (args.length >= 2)) {
            int length = args.length;
            int i;
            // Steps two at a time, so args[0], args[2] and so on are keys and the following
            // entries are their values; toBundle("id", 5, "name", "a") stores int id=5 and string
            // name="a".
            for(i = 0; i < length; i += 2) {
                Object key = args[i];
                Object value = args[i + 1];
                // A pair with a null or non-String key, or a null value, is skipped without
                // affecting the other pairs.
                if(key != null && value != null && (key instanceof String)) {
                    if((value instanceof String)) {
                        bundle.putString(((String)key), ((String)value));
                    }
                    else if((value instanceof Integer)) {
                        bundle.putInt(((String)key), (((Integer)value)).intValue());
                    }
                    else if((value instanceof Boolean)) {
                        bundle.putBoolean(((String)key), (((Boolean)value)).booleanValue());
                    }
                    else if((value instanceof Long)) {
                        // Values of any other type, such as Double, are dropped without notice.
                        bundle.putLong(((String)key), (((Long)value)).longValue());
                    }
                }
            }
        }

        return bundle;
    }

    public static Handler getHandler() {
        return HandlerUtil.handler;
    }

    /**
     * Replaces the fallback target for all later calls that pass a null Handler; passing null
     * turns the fallback off.
     */
    public static void setHandler(Handler handler) {
        HandlerUtil.handler = handler;
    }

    /**
     * Sends only the what code; with no Handler given and none registered, nothing is sent.
     */
    public static void sendEmpty(Handler handler, int msg) {
        if(handler == null) {
            handler = HandlerUtil.getHandler();
        }

        if(handler != null) {
            // Message 7 from the gold-refresh handlers arrives here through the shared Handler.
            handler.sendEmptyMessage(msg);
        }
    }

    public static void sendArg1(Handler handler, int msg, int data) {
        if(handler == null) {
            handler = HandlerUtil.getHandler();
        }

        if(handler != null) {
            // obtain(handler) takes a pooled Message already targeted at this Handler, so only the
            // payload fields remain to be set.
            Message message = Message.obtain(handler);
            message.what = msg;
            // arg1 carries one int, such as the 1 or 0 login result.
            message.arg1 = data;
            handler.sendMessage(message);
        }
    }

    /**
     * Fills both int slots; neither is read back here.
     */
    public static void sendArgs(Handler handler, int msg, int data1, int data2) {
        if(handler == null) {
            handler = HandlerUtil.getHandler();
        }

        if(handler != null) {
            Message message = Message.obtain(handler);
            message.what = msg;
            message.arg1 = data1;
            message.arg2 = data2;
            handler.sendMessage(message);
        }
    }

    /**
     * The delay is in milliseconds, counted from the moment of the call.
     */
    public static void sendArgsDelayed(Handler handler, int msg, int data1, int data2, long delayMills) {
        if(handler == null) {
            handler = HandlerUtil.getHandler();
        }

        if(handler != null) {
            Message message = Message.obtain(handler);
            message.what = msg;
            message.arg1 = data1;
            message.arg2 = data2;
            handler.sendMessageDelayed(message, delayMills);
        }
    }

    /**
     * setData attaches the given Bundle to the Message, replacing any data it held.
     */
    public static void sendArgsBundle(Handler handler, int msg, int data1, int data2, Bundle data) {
        if(handler == null) {
            handler = HandlerUtil.getHandler();
        }

        if(handler != null) {
            Message message = Message.obtain(handler);
            message.what = msg;
            message.arg1 = data1;
            message.arg2 = data2;
            message.setData(data);
            handler.sendMessage(message);
        }
    }

    /**
     * obj can carry any object, for example an error string, without building a Bundle.
     */
    public static void sendArgsObj(Handler handler, int msg, int data1, int data2, Object data) {
        if(handler == null) {
            handler = HandlerUtil.getHandler();
        }

        if(handler != null) {
            Message message = Message.obtain(handler);
            message.what = msg;
            message.arg1 = data1;
            message.arg2 = data2;
            message.obj = data;
            handler.sendMessage(message);
        }
    }

    /**
     * Same as sendArgsObj but queued to run after delayMills milliseconds.
     */
    public static void sendArgsObjDelayed(Handler handler, int msg, int data1, int data2, Object data, long delayMills) {
        if(handler == null) {
            handler = HandlerUtil.getHandler();
        }

        if(handler != null) {
            Message message = Message.obtain(handler);
            message.what = msg;
            message.arg1 = data1;
            message.arg2 = data2;
            message.obj = data;
            handler.sendMessageDelayed(message, delayMills);
        }
    }

    /**
     * Fills every payload slot at once: two ints, an object and a Bundle.
     */
    public static void sendArgsObjBundle(Handler handler, int msg, int data1, int data2, Object data, Bundle bundleData) {
        if(handler == null) {
            handler = HandlerUtil.getHandler();
        }

        if(handler != null) {
            Message message = Message.obtain(handler);
            message.what = msg;
            message.arg1 = data1;
            message.arg2 = data2;
            message.obj = data;
            message.setData(bundleData);
            handler.sendMessage(message);
        }
    }

    /**
     * The trailing arguments are converted by toBundle, so only String keys with String, Integer,
     * Boolean or Long values reach the receiver.
     */
    public static void sendArgsVarargs(Handler handler, int msg, int data1, int data2, Object... bundledData) {
        if(handler == null) {
            handler = HandlerUtil.getHandler();
        }

        if(handler != null) {
            Message message = Message.obtain(handler);
            message.what = msg;
            message.arg1 = data1;
            message.arg2 = data2;
            message.setData(HandlerUtil.toBundle(bundledData));
            handler.sendMessage(message);
        }
    }

    /**
     * Delayed variant of sendArg1, leaving arg2, obj and data empty.
     */
    public static void sendArg1Delayed(Handler handler, int msg, int data, long delayMills) {
        if(handler == null) {
            handler = HandlerUtil.getHandler();
        }

        if(handler != null) {
            Message message = Message.obtain(handler);
            message.what = msg;
            message.arg1 = data;
            handler.sendMessageDelayed(message, delayMills);
        }
    }

    /**
     * Sends one int together with a ready-made Bundle.
     */
    public static void sendArg1Bundle(Handler handler, int msg, int data, Bundle bundleData) {
        if(handler == null) {
            handler = HandlerUtil.getHandler();
        }

        if(handler != null) {
            Message message = Message.obtain(handler);
            message.what = msg;
            message.arg1 = data;
            message.setData(bundleData);
            handler.sendMessage(message);
        }
    }

    /**
     * Despite its name, bundleData travels in obj, not in the Bundle; LoginResponseHandler uses
     * this to post its result.
     */
    public static void sendArg1Obj(Handler handler, int msg, int data, Object bundleData) {
        if(handler == null) {
            handler = HandlerUtil.getHandler();
        }

        if(handler != null) {
            Message message = Message.obtain(handler);
            message.what = msg;
            message.arg1 = data;
            message.obj = bundleData;
            handler.sendMessage(message);
        }
    }

    /**
     * Delayed variant of sendArg1Obj.
     */
    public static void sendArg1ObjDelayed(Handler handler, int msg, int data, Object bundleData, long delayMills) {
        if(handler == null) {
            handler = HandlerUtil.getHandler();
        }

        if(handler != null) {
            Message message = Message.obtain(handler);
            message.what = msg;
            message.arg1 = data;
            message.obj = bundleData;
            handler.sendMessageDelayed(message, delayMills);
        }
    }

    /**
     * bundleData1 goes to obj and bundleData to the Bundle.
     */
    public static void sendArg1ObjBundle(Handler handler, int msg, int data, Object bundleData1, Bundle bundleData) {
        if(handler == null) {
            handler = HandlerUtil.getHandler();
        }

        if(handler != null) {
            Message message = Message.obtain(handler);
            message.what = msg;
            message.arg1 = data;
            message.obj = bundleData1;
            message.setData(bundleData);
            handler.sendMessage(message);
        }
    }

    /**
     * Builds the Bundle from args with toBundle before sending.
     */
    public static void sendArg1Varargs(Handler handler, int msg, int data, Object... args) {
        if(handler == null) {
            handler = HandlerUtil.getHandler();
        }

        if(handler != null) {
            Message message = Message.obtain(handler);
            message.what = msg;
            message.arg1 = data;
            message.setData(HandlerUtil.toBundle(args));
            handler.sendMessage(message);
        }
    }

    /**
     * Uses sendEmptyMessageDelayed, so only what is set.
     */
    public static void sendEmptyDelayed(Handler handler, int msg, long delayMills) {
        if(handler == null) {
            handler = HandlerUtil.getHandler();
        }

        if(handler != null) {
            handler.sendEmptyMessageDelayed(msg, delayMills);
        }
    }

    /**
     * Combines a delay with a Bundle built from key/value pairs; arg1, arg2 and obj stay unset.
     */
    public static void sendDelayedVarargs(Handler handler, int msg, long delayMills, Object... args) {
        if(handler == null) {
            handler = HandlerUtil.getHandler();
        }

        if(handler != null) {
            Message message = Message.obtain(handler);
            message.what = msg;
            message.setData(HandlerUtil.toBundle(args));
            handler.sendMessageDelayed(message, delayMills);
        }
    }

    /**
     * Sends a what code with an existing Bundle only.
     */
    public static void sendBundle(Handler handler, int msg, Bundle data) {
        if(handler == null) {
            handler = HandlerUtil.getHandler();
        }

        if(handler != null) {
            Message message = Message.obtain(handler);
            message.what = msg;
            message.setData(data);
            handler.sendMessage(message);
        }
    }

    /**
     * Sends a what code with one object in obj.
     */
    public static void sendObj(Handler handler, int msg, Object obj) {
        if(handler == null) {
            handler = HandlerUtil.getHandler();
        }

        if(handler != null) {
            Message message = Message.obtain(handler);
            message.what = msg;
            message.obj = obj;
            handler.sendMessage(message);
        }
    }

    /**
     * Delayed variant of sendObj.
     */
    public static void sendObjDelayed(Handler handler, int msg, Object obj, long delayMills) {
        if(handler == null) {
            handler = HandlerUtil.getHandler();
        }

        if(handler != null) {
            Message message = Message.obtain(handler);
            message.what = msg;
            message.obj = obj;
            handler.sendMessageDelayed(message, delayMills);
        }
    }

    /**
     * Sends both an object and a Bundle without int arguments.
     */
    public static void sendObjBundle(Handler handler, int msg, Object obj, Bundle data) {
        if(handler == null) {
            handler = HandlerUtil.getHandler();
        }

        if(handler != null) {
            Message message = Message.obtain(handler);
            message.what = msg;
            message.obj = obj;
            message.setData(data);
            handler.sendMessage(message);
        }
    }

    /**
     * Sends a what code plus a Bundle built from key/value pairs.
     */
    public static void sendVarargs(Handler handler, int msg, Object... args) {
        if(handler == null) {
            handler = HandlerUtil.getHandler();
        }

        if(handler != null) {
            Message message = Message.obtain(handler);
            message.what = msg;
            message.setData(HandlerUtil.toBundle(args));
            handler.sendMessage(message);
        }
    }
}
