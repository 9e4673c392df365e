/*
 * Defines the wire format LeNet uses: command and error codes as enum ordinals, and MessagePack
 * classes whose fields are packed in @Index order. A frame is a Header followed by the body class
 * for its command, and LeNet reads and writes both with one MessagePack stream.
 */
package com.letv.lenet;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;

public class LeProto {
    public static final byte PROTOCOL_VERSION = 0;

    /**
     * The command byte is the ordinal, so reordering or inserting constants changes the byte sent
     * and matched; MSG_LOGIN is 0, MSG_HEARTBEAT is 9 and MSG_HEARTBEAT_ECHO is 10.
     */
    public enum CMD_TYPE {
        MSG_LOGIN,
        MSG_LOGIN_RESP,
        MSG_LOGOUT,
        MSG_IN,
        MSG_IN_RESP,
        MSG_OUT,
        MSG_KICKOFF,
        MSG_PING,
        MSG_PONG,
        MSG_HEARTBEAT,
        MSG_HEARTBEAT_ECHO,
        MSG_ONLINE;

        private final int base = 0;

        CMD_TYPE() {
        }

        byte get() {
            return (byte) (ordinal() + 0);
        }

        /**
         * Linear search by command byte; returns null when nothing matches, such as 12 or a
         * negative value.
         */
        public static CMD_TYPE generate(int cmd) {
            CMD_TYPE[] types = values();
            for (CMD_TYPE e : types) {
                if (e.get() == cmd) {
                    return e;
                }
            }
            return null;
        }
    }

    /**
     * Uses the same ordinal scheme; RESP_OK is 0, the Errno LeNet treats as a successful login.
     */
    public enum ERR_NO {
        RESP_OK,
        RESP_AUTH_FAIL,
        RESP_CMD_NOT_SUPPORT,
        RESP_PROTOCOL_FORMAT_ERROR,
        RESP_VERSION_ERROR;

        private final int base = 0;

        ERR_NO() {
        }

        byte get() {
            return (byte) (ordinal() + 0);
        }

        public static ERR_NO generate(int no) {
            ERR_NO[] nos = values();
            for (ERR_NO e : nos) {
                if (e.get() == no) {
                    return e;
                }
            }
            return null;
        }
    }

    /**
     * Packed as Version, Cmd, Seq by index, not by declaration order.
     */
    @Message
    public static class Header {
        @Index(1)
        public byte Cmd;
        @Index(2)
        public int Seq;
        @Index(0)
        public byte Version;
    }

    /**
     * Packed in index order: Appid, Token, Devid, User, UToken, UserData, DevRegions, DevPlatform.
     */
    @Message
    public static class Login {
        @Index(0)
        public String Appid;
        @Index(7)
        public String DevPlatform;
        @Index(6)
        public String DevRegions;
        @Index(2)
        public String Devid;
        @Index(1)
        public String Token;
        @Index(4)
        public String UToken;
        @Index(3)
        public String User;
        @Index(5)
        public String UserData;
    }

    /**
     * HeartBeatInterval is in seconds, since LeNet multiplies it by 1000 for the timer.
     */
    @Message
    public static class LoginResponse {
        @Index(1)
        public String ErrMsg;
        @Index(0)
        public byte Errno;
        @Index(2)
        public int HeartBeatInterval;
    }

    /**
     * Empty bodies still produce a packed value, which a reader must consume, as onBinaryMessage
     * does for Out and HeartBeatEcho.
     */
    @Message
    public static class Logout {
    }

    /**
     * Carries only the routing key; the caller's packed bytes follow it in the same frame.
     */
    @Message
    public static class In {
        @Index(0)
        public String Rkey;
    }

    @Message
    public static class InResponse {
        @Index(1)
        public String ErrMsg;
        @Index(0)
        public byte Errno;
    }

    @Message
    public static class Out {
    }

    @Message
    public static class KickOff {
        @Index(1)
        public String Devid;
        @Index(2)
        public String Reason;
        @Index(0)
        public String User;
    }

    @Message
    public static class HeartBeat {
    }

    @Message
    public static class HeartBeatEcho {
    }

    @Message
    public static class Ping {
    }

    @Message
    public static class Pone {
    }
}
