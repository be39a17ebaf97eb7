package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * 消息发送类
 */
public class MessageSender
{
    /**
     * 消息处理类
     */
	private static Handler handler = null;

	/**
	 * 获取消息处理对象
	 * @return 消息处理对象
	 */
	public static Handler getHandler()
	{
		return MessageSender.handler;
	}

	/**
	 * 设置消息处理对象
	 * @param hdl 消息处理对象
	 */
	public static void setHandler(Handler hdl)
	{
		MessageSender.handler = hdl;
	}
	
	/**
	 * 发送空消息
     * @param handler 消息处理对象
	 * @param msg 消息标识符
	 */
	public static void sendEmptyMessage(Handler handler, int msg)
	{
		if (handler == null)
		{
			handler = MessageSender.getHandler();
		}
		
		if (handler != null)
		{
			handler.sendEmptyMessage(msg);
		}
	}
	
	/**
	 * 发送消息，并携带一个参数int型
     * @param handler 消息处理对象
	 * @param msg 消息标识符
	 * @param param 参数
	 */
	public static void sendMessageWithArg(Handler handler, int msg, int param)
	{
		if (handler == null)
		{
			handler = MessageSender.getHandler();
		}

		if (handler != null)
		{
			Message aMessage = Message.obtain(handler);
			aMessage.what = msg;
			aMessage.arg1 = param;
			handler.sendMessage(aMessage);
		}
	}
	
	/**
	 * 发送消息，并携带两个参数int型
     * @param handler 消息处理对象
	 * @param msg 消息标识符
	 * @param param 参数
     * @param param2 参数2
	 */
	public static void sendMessageWithArgs(Handler handler, int msg, int param, int param2)
	{
		if (handler == null)
		{
			handler = MessageSender.getHandler();
		}

		if (handler != null)
		{
			Message aMessage = Message.obtain(handler);
			aMessage.what = msg;
			aMessage.arg1 = param;
			aMessage.arg2 = param2;
			handler.sendMessage(aMessage);
		}
	}
	
    /**
     * 延时发送消息，并携带两个参数int型
     * @param handler 消息处理对象
     * @param msg 消息标识符
     * @param param 参数
     * @param param2 参数2
     * @param when 延时时间(毫秒)
     */
    public static void sendDelayedMessageWithArgs(Handler handler, int msg, int param, int param2, long when)
    {
        if (handler == null)
        {
            handler = MessageSender.getHandler();
        }

        if (handler != null)
        {
            Message aMessage = Message.obtain(handler);
            aMessage.what = msg;
            aMessage.arg1 = param;
            aMessage.arg2 = param2;
            handler.sendMessageDelayed(aMessage, when);
        }
    }
	
    /**
     * 发送消息，并携带两个参数和一个对象
     * @param handler 消息处理对象
     * @param msg 消息标识符
     * @param param 参数
     * @param param2 参数2
     * @param obj 对象
     */
    public static void sendMessageWithArgsObj(Handler handler, int msg, int param, int param2, Object obj)
    {
        if (handler == null)
        {
            handler = MessageSender.getHandler();
        }

        if (handler != null)
        {
            Message aMessage = Message.obtain(handler);
            aMessage.what = msg;
            aMessage.arg1 = param;
            aMessage.arg2 = param2;

            aMessage.obj = obj;
            handler.sendMessage(aMessage);
        }
    }

    /**
     * 延时发送消息，并携带两个参数和一个对象
     * @param handler 消息处理对象
     * @param msg 消息标识符
     * @param param 参数
     * @param param2 参数2
     * @param obj 对象
     * @param when 延时时间(毫秒)
     */
    public static void sendDelayedMessageWithArgsObj(Handler handler, int msg, int param, int param2, Object obj, long when)
    {
        if (handler == null)
        {
            handler = MessageSender.getHandler();
        }

        if (handler != null)
        {
            Message aMessage = Message.obtain(handler);
            aMessage.what = msg;
            aMessage.arg1 = param;
            aMessage.arg2 = param2;

            aMessage.obj = obj;
            handler.sendMessageDelayed(aMessage, when);
        }
    }
    
	/**
	 * 延时发送消息，仅携带一个参数int型
     * @param handler 消息处理对象
	 * @param msg 消息标识符
	 * @param param 参数
	 * @param when 延时时间(毫秒)
	 */
	public static void sendDelayedMessageWithArg(Handler handler, int msg, int param, long when)
	{
		if (handler == null)
		{
			handler = MessageSender.getHandler();
		}

		if (handler != null)
		{
			Message aMessage = Message.obtain(handler);
			aMessage.what = msg;
			aMessage.arg1 = param;
			handler.sendMessageDelayed(aMessage, when);
		}
	}

	/**
	 * 发送消息，携带一个对象和一个int型参数
     * @param handler 消息处理对象
	 * @param msg 消息标识符
     * @param param 参数
	 * @param obj 对象
	 */
	public static void sendMessageWithArgObj(Handler handler, int msg, int param, Object obj)
	{
		if (handler == null)
		{
			handler = MessageSender.getHandler();
		}

		if (handler != null)
		{
			Message aMessage = Message.obtain(handler);
			aMessage.what = msg;
			aMessage.arg1 = param;
			aMessage.obj = obj;
			handler.sendMessage(aMessage);
		}
	}

	/**
	 * 延时发送消息，携带一个对象和一个int型参数
     * @param handler 消息处理对象
	 * @param msg 消息标识符
     * @param param 参数
	 * @param obj 对象
     * @param when 延时时间(毫秒)
	 */
	public static void sendDelayedMessageWithArgObj(Handler handler, int msg, int param, Object obj, long when)
	{
		if (handler == null)
		{
			handler = MessageSender.getHandler();
		}

		if (handler != null)
		{
			Message aMessage = Message.obtain(handler);
			aMessage.what = msg;
			aMessage.arg1 = param;
			aMessage.obj = obj;
			handler.sendMessageDelayed(aMessage, when);
		}
	}

	/**
	 * 延时发送空消息
     * @param handler 消息处理对象
	 * @param msg 消息标识符
	 * @param when 延时时间(毫秒)
	 */
	public static void sendDelayedEmptyMessage(Handler handler, int msg, long when)
	{
		if (handler == null)
		{
			handler = MessageSender.getHandler();
		}

		if (handler != null)
		{
			handler.sendEmptyMessageDelayed(msg, when);
		}
	}

	/**
	 * 发送消息，仅携带一个对象
     * @param handler 消息处理对象
	 * @param msg 消息标识符
	 * @param obj 对象
	 */
	public static void sendMessageWithObject(Handler handler, int msg, Object obj)
	{
		if (handler == null)
		{
			handler = MessageSender.getHandler();
		}
		
		if (handler != null)
		{
			Message aMessage = Message.obtain(handler);
			aMessage.what = msg;
			aMessage.obj = obj;
			handler.sendMessage(aMessage);
		}
	}
	
	/**
	 * 延时发送消息，仅携带一个对象
     * @param handler 消息处理对象
	 * @param msg 消息标识符
	 * @param obj 对象
     * @param when 延时时间(毫秒)
	 */
	public static void sendDelayedMessageWithObject(Handler handler, int msg, Object obj, long when)
	{
		if (handler == null)
		{
			handler = MessageSender.getHandler();
		}

		if (handler != null)
		{
			Message aMessage = Message.obtain(handler);
			aMessage.what = msg;
			aMessage.obj = obj;
			handler.sendMessageDelayed(aMessage, when);
		}
	}
}
