/*
 * Defines the signalling protocol's message bodies and their numeric codes. Each @Message class is
 * packed with MessagePack, and its @Index values fix where each field sits in the packed array.
 * Each enum maps its constants to byte codes through get(), so a code is the constant's
 * declaration position, and generate(int) maps a code back by scanning values(). Byte fields in
 * the message classes carry these codes, so reordering or inserting constants changes what goes on
 * the wire.
 */
package com.letv.lesignal;

import java.util.Map;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;

public class LeProtoSignal {
	/**
	 * Same byte width as Header.Vesion, the field that carries the signal version.
	 */
	public static final byte PROTOCOL_VERSION = 0;

	/**
	* 视频传输通道控制指令，指定音视频数据传输ON或者OFF状态
	*/
	public enum AVControlCmd{
		OFF,
		ON; //音视频传输

		/**
		 * With base 0, get() returns the ordinal; every enum below repeats this pattern.
		 */
		private final int base = 0;
		public byte get() {
			return (byte)(this.ordinal()+base);
	    }
		/**
		 * Returns null for any code without a constant, for example generate(2) or a negative
		 * value, so callers must check for null.
		 */
		public static AVControlCmd generate(int val)
		{
			for( AVControlCmd v : AVControlCmd.values() ){
				if( v.get() == val ){
					return v;
				}
			}
			return null;
		}
	}

	/**
	 * 视频信号类型，当前音视频处理线程所处理的音视频类型
	 */
	public enum AVSignalType{
		VIDEO, //视频
		AUDIO; //音频

		private final int base = 0;
		public byte get() {
			return (byte)(this.ordinal()+base);
	    }
		public static AVSignalType generate(int val)
		{
			for( AVSignalType v : AVSignalType.values() ){
				if( v.get() == val ){
					return v;
				}
			}
			return null;
		}
	}

	/**
	 * 信令命令类型定义
	 */
	public enum CMD_ID
	{
		CANDIDATE, //Candidate_ID
		CALL,  //Call_ID
		ECHO,  //ECHO_ID
		CALL_RESPONSE,  //Call_Response_ID
		STOP,  //Stop_ID
		VIDEO_AUDIO_SIGNAL, //VIDEO_AUDIO_SIGNAL_ID
		ECHO_CONFIRM, //ECHO CONFIRM MSG
		DEV_BIND_REQ,
		DEV_BIND_RESP,
		UID_DEV_UNBIND_REQ,
		UID_DEV_UNBIND_RESP,
		USELESS,
		VIDEO_RESOLUTION,
		VIDEO_RESOLUTION_RES,
		ENDPOINT_CUSTOM;
		
		private final int base = 0;
		public byte get() {
			return (byte)(this.ordinal()+base);
	    }
		
		public static CMD_ID generate(int val)
		{
			for( CMD_ID v : CMD_ID.values() ){
				if( v.get() == val ){
					return v;
				}
			}
			return null;
		}

	}

	/**
	 * 信令CALL_ID披露的相关信息
	 */
	@Message
	public static class Call {
		@Index(0)
		public String SessionId;	//本次会话ID，在一次会话的生命周期中代表相同的语义
		@Index(1)
		public String Callee;	//被呼叫对端设备ID
		@Index(2)
		public String[] CalleeDevices;
		@Index(3)
		public String SdpOffer;		//SDP内容
		@Index(4)
		public String Tag;
		@Index(5)
		public String Caller;		//呼叫方的huabo帐号或模拟一个huabo账号
		@Index(6)
		public String CallerDevId; //呼叫方的设备id
		@Index(7)
		public String CallerVersion;	//calling version
	}

	@Message
	public static class CallForUpgrade {
		@Index(0)
		public String SessionId; // 本次会话ID，在一次会话的生命周期中代表相同的语义
		@Index(1)
		public String Caller; // 呼叫方的huabo帐号或模拟一个huabo账号
		@Index(2)
		public String Callee; // 被呼叫对端设备ID
		@Index(3)
		public String Time; // 旧的接口返回为空字符串
		@Index(4)
		public String CallerDevId; // 主叫设备Id
		@Index(5)
		public String CallerVersion; //calling version
		@Index(6)
		public String Tag;
	}

	/**
	 * 被呼叫端receive一个CallRequest(信令Call)后发送到对端的响应信息
	 * 作为信令CALL_RESPONSE的参数
	 */
	@Message
	public static class CallResponse {

		@Index(0)
		public String SessionId;	//用于区分是否属于某一CallRequest(信令CALL)的响应
		@Index(1)
		public byte Error;			//错误码：由{CallResponseError}定义
		@Index(2)
		public byte Response;		//对于一个ASYNC信令CALL的反馈，是否接受此次会话请求，由{CallResponseType}定义
		@Index(3)
		public String SdpAnswer;	//接收者在反馈CallRequest(信令CALL)时协商的标记，该值为NULL表示中断会话
		@Index(4)
		public String Callee;		//填写相应的ID
		@Index(5)
		public String CalleeDevId; //接受方的设备id
		@Index(6)
		public String Tag;
		@Index(7)
		public String CallerVersion;
		@Index(8)
		public String CalleeVersion;
		/**
		 * Keyed by string, with one VersionMisMatch entry per value.
		 */
		@Index(9)
		public Map<String,VersionMisMatch> CalleeMisMatch;
	}

	/**
	 * 信令CallResponse中的错误类型
	 */
	public enum CallResponseError{
		CALL_RSP_OK,
		CALLEE_ILLEGAL, //账号未登录
		CALLEE_RSP_NO_CALLABLE_DEVICE, //没有可用设备
		CALLEE_RSP_TIMEOUT, //响应超时
		CALLEE_RSP_BUSY,//应答方忙
		CALLEE_UNKNOW_ERROR,//其它错误
		CALLEE_RSP_NO_BINDS_DEVICE, //被叫方没有绑定设备
		CALLEE_VERSION_INCOMPATIBLE,//主被叫版本不兼容
		VERSION_BAD_FORMAT,//错误的版本号格式
		NOT_BIND_DEV_FOR_PHONE, //pad手机端没有绑定同账号的电视端
		IN_BLACKLIST;//被拉入lekeep 本次会话黑名单

		private final int base = 0;
		public byte get() {
			return (byte)(this.ordinal()+base);
	    }
		
		public static CallResponseError generate(int val)
		{
			for( CallResponseError v : CallResponseError.values() ){
				if( v.get() == val ){
					return v;
				}
			}
			return null;
		}
	}

	/**
	 * 被呼叫端receive一个CallRequest(信令Call)后发送到对端的响应类型，同意或者拒绝此次会话请求
	 */
	public enum CallResponseType{
		CALLEE_ACCEPT, //同意会话请求
		CALLEE_DENY; //拒绝此次会话请求

		private final int base = 0;
		public byte get() {
			return (byte)(this.ordinal()+base);
	    }
		public static CallResponseType generate(int val)
		{
			for( CallResponseType v : CallResponseType.values() ){
				if( v.get() == val ){
					return v;
				}
			}
			return null;
		}
	}

	/**
	 * Stop信号参数类型声明
	 */
	public enum CallStopType{
		TYPE_HANGUP,		/*< Hangup已建立的会话 */
		TYPE_BREAK,		/*< Hangup已建立的会话，GML通话异常GML播放正常 */
		TYPE_CANCEL,	/*< 申请方取消会话 */
		TYPE_TIMEOUT,	/*< 呼叫超时 */
		TYPE_STAT_ERROR,  /*< 呼叫状态错误 */
		TYPE_KICK_OFF,		/*< 账号在别处登陆 */
		TYPE_FEATURE_NOT_SUPPORT /*< 对端不支持此功能 */;
		
		private final int base = 0;
		public byte get() {
			return (byte)(this.ordinal()+base);
	    }
		public static CallStopType generate(int val)
		{
			for( CallStopType v : CallStopType.values() ){
				if( v.get() == val ){
					return v;
				}
			}
			return null;
		}

	}

	/**
	 * 信令CANDIDATE披露的相关信息
	 */
	@Message
	public static class Candidate {
		@Index(0)
		public String SessionId;
		@Index(1)
		public String SdpMid;
		@Index(2)
		public int SdpMlineIndex;
		@Index(3)
		public String Sdp;
	}

	/**
	 * CALL Response error
	 */
	public enum ERR_NO
	{
		RESP_OK,
		RESP_VERSION_ERROR,
		NO_EXIST_SESSION,
		NOT_LETV_ACCOUNT,
		NO_BIND_DEVICE,
		OTHER_ERROR;
		
		private final int base = 0;
		public byte get() {
			return (byte)(this.ordinal()+base);
		}

	}

	/**
	 * 信令Echo披露的相关信息,Echo-MsgPack
	 */
	@Message
	public static class Echo {
		@Index(0)
		public String SessionId;
		@Index(1)
		public byte Status;
		@Index(2)
		public String User;
		@Index(3)
		public String DeviceId;
		@Index(4)
		public String Version;	//发送方版本
		@Index(5)
		public String Tag;
	}

	/**
	 * 信令ECHO_CONFIRM披露的相关信息
	 */
	@Message
	public static class EchoConfirm {
		@Index(0)
		public String SessionId;
		@Index(1)
		public String FromDevice;	//被测试的设备ID
	}

	/**
	 * CALL Echo 响应。
	 * 对应Echo.Status
	 */
	public enum EchoStatus
	{
		CALLEE_IDLE,
		CALLEE_BUSY,
		CONNECT_TIMEOUT;
		
		private final int base = 0;
		public byte get() {
			return (byte)(this.ordinal()+base);
		}
		
		public static EchoStatus generate(int val)
		{
			for( EchoStatus v : EchoStatus.values() ){
				if( v.get() == val ){
					return v;
				}
			}
			return null;
		}
	}

	/**
	 * 信号参数类型声明
	 * 对应于EndpointCustom对象,EndpointCustom参数
	 */
	@Message
	public static class EndpointCustom {
		@Index(0)
		public String SessionId;
		@Index(1)
		public String Custom;
		@Index(2)
		public String MessageId;

	}

	@Message
	public static class Header
	{
		@Index(0)
		public byte Vesion;		/* Signal版本号，用于多版本兼容性处理 */
		@Index(1)
		public byte ID;			/* 异步信令CMD ID */
		@Index(2)
		public String FromUsrId;/* 异步信令发送端账号 */
		@Index(3)
		public String CallerUsrId;	/* 呼叫方账号 */
		@Index(4)
		public String CalleeUsrId; // 接收方账号
	}

	@Message
	public static class KickoffMsg {

		@Index(0)
		public String Uid;			//被踢的账号
		@Index(1)
		public String DevId; //登陆设备的id
		@Index(2)
		public String DevName;		//登陆设备名称
		@Index(3)
		public byte DevType;	// 设备类型
		@Index(4)
		public String Time;		 //登陆该账号为空
		@Index(5)
		public String Tag;
	}

	/**
	 * Has no generate; VERSION_LATER is 0, VERSION_LOWER is 1 and VERSION_ERROR is 2.
	 */
	public enum MisMatchType
	{
		VERSION_LATER,
		VERSION_LOWER,
	    VERSION_ERROR;
		
		private final int base = 0;
		public byte get() {
			return (byte)(this.ordinal()+base);
		}

	}

	@Message
	public static class PushUploadLogMsg {
		@Index(0)
		public String Msg;
		@Index(1)
		public String Tag;
	}

	/**
	 * 信令STOP披露的相关信息
	 */
	@Message
	public static class Stop
	{
		@Index(0)
		public String SessionId;//本次会话ID，在一次会话的生命周期中代表相同的语义
		@Index(1)
		public byte Reason;		//关掉连接的原因，由{CallStopType}定义
	}

	@Message
	public static class UidDevBindReq {
		@Index(0)
		public String Token; //token，限制绑定
		@Index(1)
		public boolean UpdateFlag;
		@Index(2)
		public byte DevType;	//绑定设备的类型, PHONE/TV
		@Index(3)
		public String Uid;		//绑定设备的huabo账号
		@Index(4)
		public String DevId;	//待绑定设备ID 
	}

	@Message
	public static class UidDevBindResp {
		@Index(0)
		public byte Result; //错误码，由{UidDevBindResult}定义,0为成功
		@Index(1)
		public byte DevType;	//绑定设备的类型, PHONE/TV
		@Index(2)
		public String Uid;		//绑定设备的账号
		@Index(3)
		public String DevId;	//绑定的设备ID 
		@Index(4)
		public String Time;		//验证时间
	}

	/**
	 * 绑定结果
	 */
	public enum UidDevBindResult
	{
		CHECK_PASS, //绑定成功
		CHECK_RELOGIN, //账号在其他设备登录，请重新登录获取有效token
		TOKEN_INVALID,
		TOKEN_EXPIRE,
		PARAM_ERROR,
		NULL_DATA,
		DB_ERROR;

		private final int base = 0;
		public byte get() {
			return (byte)(this.ordinal()+base);
	    }
		
		public static UidDevBindResult generate(int val)
		{
			for( UidDevBindResult v : UidDevBindResult.values() ){
				if( v.get() == val ){
					return v;
				}
			}
			return null;
		}
	}

	/**
	 * PHONE encodes as 0 and TV as 1.
	 */
	public enum UidDevBindType{
		PHONE,
		TV;

		private final int base = 0;
		public byte get() {
			return (byte)(this.ordinal()+base);
	    }
		
		public static UidDevBindType generate(int val)
		{
			for( UidDevBindType v : UidDevBindType.values() ){
				if( v.get() == val ){
					return v;
				}
			}
			return null;
		}
	}

	@Message
	public static class UidDevUnBindReq {  
		@Index(0)
		public String Token;
		@Index(1)
		public String Uid;
		@Index(2)
		public String DevId;
	}

	@Message
	public static class UidDevUnBindResp {
		@Index(0)
		public byte Result; //错误码，由{UidDevUnBindResult}定义,0为成功
	}

	/**
	 * Declaration order gives the codes 0 to 4, matching the numbers in the constants' own
	 * comments.
	 */
	public enum UidDevUnBindResult
	{
		UNBIND_CHECK_PASS, //解绑定成功
		UNBIND_TOKEN_INVALID, //1   Token无效
		UNBIND_TOKEN_EXPIRE,  //2    token 过期
		UNBIND_PARAM_ERROR,  //3
		UNBIND_DB_ERROR; //4    db错误
		

		private final int base = 0;
		public byte get() {
			return (byte)(this.ordinal()+base);
	    }
		
		public static UidDevUnBindResult generate(int val)
		{
			for( UidDevUnBindResult v : UidDevUnBindResult.values() ){
				if( v.get() == val ){
					return v;
				}
			}
			return null;
		}
	}

	@Message
	public static class VersionMisMatch
	{
		@Index(0)
		public String DeviceId;
		@Index(1)
		public String Version;
	    @Index(2)
	    public byte VersionMisMatchType; //value refer to MisMatchType
	}

	/**
	 * 信令VIDEO_AUDIO_SIGNAL披露的相关信息,VideoAudioSignal - MsgPack
	 */
	@Message
	public static class VideoAudioSignal {

		@Index(0)
		public String SessionId;	//本次会话ID，在一次会话的生命周期中代表相同的语义
		@Index(1)
		public byte AVSignal;
		@Index(2)
		public byte AVControl;

	}

	/**
	 * 信令Call涉及到的分辨率请求通道定义
	 */
	@Message
	public static class VideoResolution {
		@Index(0)
		public String SessionId;	//用于标示通道的ID

		@Index(1)
		public byte type;	//分辨率类型，由{VideoResolutionType}定义

	}

	/**
	 * 信令VIDEO_RESOLUTION_RES披露的相关信息
	 */
	@Message
	public static class VideoResolutionRes {
		@Index(0)
		public String SessionId;	//本次会话ID，在一次会话的生命周期中代表相同的语义

		@Index(1)
		public byte success;	//分辨率切换结果

	}

	/**
	 * 视频分辨率
	 */
	public enum VideoResolutionType{
		RESOLUTION_1280X720,
		RESOLUTION_640X480,
		RESOLUTION_320X240;


		private final int base = 0;
		public byte get() {
			return (byte)(this.ordinal()+base);
	    }
		public static VideoResolutionType generate(int val)
		{
			for( VideoResolutionType v : VideoResolutionType.values() ){
				if( v.get() == val ){
					return v;
				}
			}
			return null;
		}
	}
}
