/*
 * Defines nano protobuf message classes for a chat message and its side data; each class can clear
 * itself, measure its encoded size, write its wire form and read it back. Message holds scalar
 * fields and two nested messages: MessageExtras, which may carry a VoiceTransInfo, and
 * ExtraContent, which has no fields of its own. ExtraContent carries ExtraQuoteMessage,
 * ExtraSourceNet and ExtraSourceApp only as extensions, bound to it through the three interface
 * constants. MissSendFileDeleteNotify holds a repeated list of DeleteFileInfo, and each
 * DeleteFileInfo holds repeated string ids. In every class, writeTo and computeSerializedSize skip
 * the same default values, and mergeFrom dispatches on wire tags and passes tags it does not
 * recognise to the superclass, which keeps them.
 */
package com.tencent.weworklocal.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.Extension;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * Message messages of the local foundation layer.
 */
public interface WwMessage {

    /**
     * 引用消息
     */
    Extension<ExtraContent, ExtraQuoteMessage> qUOTEMESSAGE = Extension.createMessageTyped(Extension.TYPE_MESSAGE, ExtraQuoteMessage.class, 810L);

    /**
     * 发送时的网络
     */
    Extension<ExtraContent, ExtraSourceNet> sOURCENET = Extension.createMessageTyped(Extension.TYPE_MESSAGE, ExtraSourceNet.class, 818L);

    /**
     * 来源应用
     */
    Extension<ExtraContent, ExtraSourceApp> sOURCEAPP = Extension.createMessageTyped(Extension.TYPE_MESSAGE, ExtraSourceApp.class, 826L);

    /**
     * 消息
     */
    final class Message extends ExtendableMessageNano<Message> {

        /**
         * 本地消息id
         */
        public long id;

        /**
         * 服务端消息id
         */
        public long remoteId;

        /**
         * 会话id
         */
        public long conversationId;

        /**
         * 会话类型
         */
        public int convType;

        /**
         * 发送者vid
         */
        public long sender;

        /**
         * 内容类型
         */
        public int contentType;

        /**
         * 内容
         */
        public byte[] content;

        /**
         * 发送时间（秒）
         */
        public int sendTime;

        /**
         * 状态
         */
        public int state;

        /**
         * 标记位
         */
        public int flag;

        /**
         * 扩展信息
         */
        public MessageExtras extras;

        /**
         * 扩展内容（引用、来源等，以扩展字段携带）
         */
        public ExtraContent extraContent;

        /**
         * 发送终端
         */
        public long devinfo;

        /**
         * Delegates to clear(), so a new instance starts with every field at the value that
         * writeTo treats as absent.
         */
        public Message() {
            clear();
        }

        /**
         * Resets each field to its absent value: zero, the shared empty byte array, or null for
         * nested messages. It also drops retained unknown fields and extensions. Setting
         * cachedSize to -1 marks the size as not yet computed, so the next size query recomputes
         * it. Returns this, so a reused instance can be cleared and merged in one chained call;
         * without clearing, mergeFrom would combine new input with the old values.
         */
        public Message clear() {
            id = 0L;
            remoteId = 0L;
            conversationId = 0L;
            convType = 0;
            sender = 0L;
            contentType = 0;
            // Both writeTo and computeSerializedSize compare content with this empty array, so
            // content left at this value is never written as field 7.
            content = WireFormatNano.EMPTY_BYTES;
            sendTime = 0;
            state = 0;
            flag = 0;
            extras = null;
            extraContent = null;
            devinfo = 0L;
            // unknownFieldData is where storeUnknownField keeps unrecognised fields and extension
            // data; nulling it discards them as well.
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in ascending field-number order and skips any field still at its default,
         * so a zero and an unset value look identical on the wire and both read back as zero. The
         * bytes written must match computeSerializedSize exactly, because an enclosing message
         * prefixes this one with that computed length.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.id != 0L) {
                output.writeUInt64(1, this.id);
            }
            if (this.remoteId != 0L) {
                output.writeUInt64(2, this.remoteId);
            }
            if (this.conversationId != 0L) {
                output.writeUInt64(3, this.conversationId);
            }
            if (this.convType != 0) {
                output.writeInt32(4, this.convType);
            }
            if (this.sender != 0L) {
                output.writeUInt64(5, this.sender);
            }
            if (this.contentType != 0) {
                output.writeInt32(6, this.contentType);
            }
            // Arrays.equals compares by content, so any zero-length array is skipped, not only the
            // shared empty one.
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, this.content);
            }
            if (this.sendTime != 0) {
                output.writeInt32(8, this.sendTime);
            }
            if (this.state != 0) {
                output.writeInt32(9, this.state);
            }
            if (this.flag != 0) {
                output.writeInt32(10, this.flag);
            }
            // Only null counts as absent for a nested message. An empty non-null extras is still
            // written, as tag 90 followed by a length of 0.
            if (this.extras != null) {
                output.writeMessage(11, this.extras);
            }
            if (this.extraContent != null) {
                output.writeMessage(12, this.extraContent);
            }
            if (this.devinfo != 0L) {
                output.writeUInt64(13, this.devinfo);
            }
            // The superclass appends retained unknown fields and extensions after all known
            // fields.
            super.writeTo(output);
        }

        /**
         * Starts from the superclass size of the unknown fields and extensions, then adds each
         * field under exactly the same condition writeTo uses. For example, id 300 adds
         * computeUInt64Size(1, 300): one tag byte plus two varint bytes, three in all. A convType
         * of -1 adds eleven bytes, because a negative int32 is encoded as a ten-byte varint.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.id);
            }
            if (this.remoteId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.remoteId);
            }
            if (this.conversationId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.conversationId);
            }
            if (this.convType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.convType);
            }
            if (this.sender != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(5, this.sender);
            }
            if (this.contentType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.contentType);
            }
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(7, this.content);
            }
            if (this.sendTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.sendTime);
            }
            if (this.state != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.state);
            }
            if (this.flag != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, this.flag);
            }
            if (this.extras != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(11, this.extras);
            }
            if (this.extraContent != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(12, this.extraContent);
            }
            if (this.devinfo != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(13, this.devinfo);
            }
            return size;
        }

        /**
         * Reads tags until readTag returns 0 at the end of the input, or until storeUnknownField
         * reports an end-group tag. Each tag is the field number shifted left three bits, plus the
         * wire type: 8 is field 1 as a varint, 58 is field 7 length-delimited (7*8+2), and 104 is
         * field 13 as a varint. If a scalar field appears twice, the later value overwrites the
         * earlier one.
         */
        @Override
        public Message mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Any tag not listed below goes to the superclass, which keeps it for
                        // later writing. This includes a known field number that arrives with a
                        // different wire type. A false return means an end-group tag was read,
                        // which ends this message.
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        this.id = input.readUInt64();
                        break;
                    }
                    case 16: {
                        this.remoteId = input.readUInt64();
                        break;
                    }
                    case 24: {
                        this.conversationId = input.readUInt64();
                        break;
                    }
                    case 32: {
                        this.convType = input.readInt32();
                        break;
                    }
                    case 40: {
                        this.sender = input.readUInt64();
                        break;
                    }
                    case 48: {
                        this.contentType = input.readInt32();
                        break;
                    }
                    case 58: {
                        this.content = input.readBytes();
                        break;
                    }
                    case 64: {
                        this.sendTime = input.readInt32();
                        break;
                    }
                    case 72: {
                        this.state = input.readInt32();
                        break;
                    }
                    case 80: {
                        this.flag = input.readInt32();
                        break;
                    }
                    case 90: {
                        // Creates extras only the first time tag 90 appears. A later occurrence
                        // merges into the same instance, so its fields combine with those read
                        // earlier instead of replacing them.
                        if (this.extras == null) {
                            this.extras = new MessageExtras();
                        }
                        input.readMessage(this.extras);
                        break;
                    }
                    case 98: {
                        // ExtraContent is merged in the same way as extras, so its retained
                        // extension data from repeated occurrences accumulates in one instance.
                        if (this.extraContent == null) {
                            this.extraContent = new ExtraContent();
                        }
                        input.readMessage(this.extraContent);
                        break;
                    }
                    case 104: {
                        this.devinfo = input.readUInt64();
                        break;
                    }
                }
            }
        }

        /**
         * MessageNano.mergeFrom reads the whole array. It throws
         * InvalidProtocolBufferNanoException on malformed input, or when parsing stops at an
         * end-group tag before the end of the data.
         */
        public static Message parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Message(), data);
        }

        /**
         * Reads from the stream's current position until the end of the input or an end-group tag.
         * It does not check which of the two stopped it.
         */
        public static Message parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new Message().mergeFrom(input);
        }

        /**
         * volatile ensures that a thread reading a non-null value also sees the array fully
         * constructed, which the double-checked locking below relies on.
         */
        private static volatile Message[] _emptyArray;

        /**
         * Creates the shared zero-length array lazily. It checks, then locks on the library-wide
         * LAZY_INIT_LOCK, then checks again, so racing threads still create only one array. Every
         * later call returns that same instance.
         */
        public static Message[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Message[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 消息扩展信息
     */
    final class MessageExtras extends ExtendableMessageNano<MessageExtras> {

        /**
         * 解密结果
         */
        public int decryptRet;

        /**
         * 语音转文字
         */
        public VoiceTransInfo voiceTextInfo;

        /**
         * 置顶人（置顶消息）
         */
        public long topMsgCreatorId;

        /**
         * Starts from cleared defaults via clear().
         */
        public MessageExtras() {
            clear();
        }

        /**
         * A null voiceTextInfo means field 2 is absent; a zero decryptRet or topMsgCreatorId means
         * field 1 or field 3 is absent.
         */
        public MessageExtras clear() {
            decryptRet = 0;
            voiceTextInfo = null;
            topMsgCreatorId = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 3 in order, each only when non-default, then appends the retained
         * unknown data through the superclass.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.decryptRet != 0) {
                output.writeInt32(1, this.decryptRet);
            }
            // A non-null but empty voiceTextInfo is still written, as a tag followed by a length
            // of 0.
            if (this.voiceTextInfo != null) {
                output.writeMessage(2, this.voiceTextInfo);
            }
            if (this.topMsgCreatorId != 0L) {
                output.writeUInt64(3, this.topMsgCreatorId);
            }
            super.writeTo(output);
        }

        /**
         * Must apply the same skip conditions as writeTo. For example, topMsgCreatorId 1 adds two
         * bytes: tag 24 and a one-byte varint.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.decryptRet != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.decryptRet);
            }
            if (this.voiceTextInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.voiceTextInfo);
            }
            if (this.topMsgCreatorId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.topMsgCreatorId);
            }
            return size;
        }

        /**
         * Tag 8 is field 1 as a varint, 18 is field 2 length-delimited (2*8+2), and 24 is field 3
         * as a varint. Any other tag is kept by the superclass.
         */
        @Override
        public MessageExtras mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        this.decryptRet = input.readInt32();
                        break;
                    }
                    case 18: {
                        // A repeated occurrence of field 2 merges into the existing VoiceTransInfo
                        // instead of replacing it.
                        if (this.voiceTextInfo == null) {
                            this.voiceTextInfo = new VoiceTransInfo();
                        }
                        input.readMessage(this.voiceTextInfo);
                        break;
                    }
                    case 24: {
                        this.topMsgCreatorId = input.readUInt64();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new instance; malformed data raises
         * InvalidProtocolBufferNanoException.
         */
        public static MessageExtras parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MessageExtras(), data);
        }

        /**
         * Reads into a fresh instance from the stream's current position.
         */
        public static MessageExtras parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new MessageExtras().mergeFrom(input);
        }

        private static volatile MessageExtras[] _emptyArray;

        /**
         * Returns one lazily created shared zero-length array, created under the same
         * double-checked lock as the other classes.
         */
        public static MessageExtras[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MessageExtras[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 消息扩展内容，各项为扩展字段
     */
    final class ExtraContent extends ExtendableMessageNano<ExtraContent> {

        /**
         * Starts cleared via clear().
         */
        public ExtraContent() {
            clear();
        }

        /**
         * This class has no fields of its own, so clearing unknownFieldData discards every
         * extension stored here, including quote, source-network and source-app data.
         */
        public ExtraContent clear() {
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Everything written comes from the superclass: extensions set on this instance and
         * unknown fields kept while parsing.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        /**
         * The size comes entirely from the superclass, so an instance with no extensions and no
         * unknown data measures 0.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        /**
         * Every non-zero tag goes to storeUnknownField, because no field is declared here. This is
         * how the extension payloads arrive: tags 810, 818 and 826 are fields 101, 102 and 103
         * shifted left three bits plus wire type 2. They are later decoded through getExtension
         * with qUOTEMESSAGE, sOURCENET or sOURCEAPP.
         */
        @Override
        public ExtraContent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a full byte array, so all of its fields end up in retained storage for extension
         * lookup.
         */
        public static ExtraContent parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ExtraContent(), data);
        }

        /**
         * Reads from the current stream position until the end of the input or an end-group tag.
         */
        public static ExtraContent parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new ExtraContent().mergeFrom(input);
        }

        private static volatile ExtraContent[] _emptyArray;

        /**
         * Returns the same lazily created zero-length array on every call.
         */
        public static ExtraContent[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ExtraContent[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 引用消息
     */
    final class ExtraQuoteMessage extends ExtendableMessageNano<ExtraQuoteMessage> {

        /**
         * 被引用的消息
         */
        public WwRichmessage.ForwardMessage message;

        /**
         * 空回复
         */
        public boolean isEmptyReply;

        /**
         * 引用的文字范围
         */
        public byte[] quoteRangeText;

        /**
         * 来源应用
         */
        public ExtraSourceApp appinfo;

        /**
         * Starts cleared via clear().
         */
        public ExtraQuoteMessage() {
            clear();
        }

        /**
         * Nested messages start null (absent), isEmptyReply starts false, and quoteRangeText
         * starts as the shared empty array, so nothing is written until a caller sets a value.
         */
        public ExtraQuoteMessage clear() {
            message = null;
            isEmptyReply = false;
            quoteRangeText = WireFormatNano.EMPTY_BYTES;
            appinfo = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes field 1 (nested message), field 2 (bool), field 3 (bytes) and field 4 (nested
         * ExtraSourceApp) in that order, then the retained unknown data.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.message != null) {
                output.writeMessage(1, this.message);
            }
            // false is the default, so field 2 is written only when true. It then takes two bytes:
            // tag 16 and a one-byte varint.
            if (this.isEmptyReply) {
                output.writeBool(2, this.isEmptyReply);
            }
            if (!Arrays.equals(this.quoteRangeText, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.quoteRangeText);
            }
            if (this.appinfo != null) {
                output.writeMessage(4, this.appinfo);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo. A true isEmptyReply adds computeBoolSize(2, true), which is 2, and a
         * three-byte quoteRangeText adds 1 + 1 + 3 = 5.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.message != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.message);
            }
            if (this.isEmptyReply) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.isEmptyReply);
            }
            if (!Arrays.equals(this.quoteRangeText, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.quoteRangeText);
            }
            if (this.appinfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.appinfo);
            }
            return size;
        }

        /**
         * Tag 10 is field 1, 26 is field 3 and 34 is field 4 (4*8+2), all length-delimited; tag 16
         * is field 2 as a varint.
         */
        @Override
        public ExtraQuoteMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // Creates the nested message only on its first occurrence; repeats merge
                        // into it.
                        if (this.message == null) {
                            this.message = new WwRichmessage.ForwardMessage();
                        }
                        input.readMessage(this.message);
                        break;
                    }
                    case 16: {
                        // readBool reads a varint, and any non-zero value becomes true.
                        this.isEmptyReply = input.readBool();
                        break;
                    }
                    case 26: {
                        this.quoteRangeText = input.readBytes();
                        break;
                    }
                    case 34: {
                        // A repeated field 4 merges into the same ExtraSourceApp, so later strings
                        // overwrite earlier ones field by field.
                        if (this.appinfo == null) {
                            this.appinfo = new ExtraSourceApp();
                        }
                        input.readMessage(this.appinfo);
                        break;
                    }
                }
            }
        }

        /**
         * Parses a whole byte array into a new instance.
         */
        public static ExtraQuoteMessage parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ExtraQuoteMessage(), data);
        }

        /**
         * Reads into a fresh instance from the stream.
         */
        public static ExtraQuoteMessage parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new ExtraQuoteMessage().mergeFrom(input);
        }

        private static volatile ExtraQuoteMessage[] _emptyArray;

        /**
         * Returns a shared zero-length array, created once under the library lock.
         */
        public static ExtraQuoteMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ExtraQuoteMessage[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 来源应用
     */
    final class ExtraSourceApp extends ExtendableMessageNano<ExtraSourceApp> {

        /**
         * 应用id
         */
        public String appid;

        /**
         * 应用名
         */
        public String name;

        /**
         * 图标
         */
        public String iconurl;

        /**
         * Starts cleared via clear().
         */
        public ExtraSourceApp() {
            clear();
        }

        /**
         * The strings start as "" rather than null, because writeTo and computeSerializedSize call
         * equals on each of them.
         */
        public ExtraSourceApp clear() {
            appid = "";
            name = "";
            iconurl = "";
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Each string is written as UTF-8 under fields 1 to 3, and only when non-empty. appid,
         * name and iconurl must be non-null here, as clear() and readString leave them.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.appid.equals("")) {
                output.writeString(1, this.appid);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (!this.iconurl.equals("")) {
                output.writeString(3, this.iconurl);
            }
            super.writeTo(output);
        }

        /**
         * computeStringSize counts the tag, the length varint and the UTF-8 bytes. For example,
         * name "ab" adds 1 + 1 + 2 = 4, and a single three-byte UTF-8 character adds 1 + 1 + 3 =
         * 5.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.appid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.appid);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (!this.iconurl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.iconurl);
            }
            return size;
        }

        /**
         * Tags 10, 18 and 26 are fields 1, 2 and 3, all length-delimited. If a string field
         * repeats, the last value read wins.
         */
        @Override
        public ExtraSourceApp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        this.appid = input.readString();
                        break;
                    }
                    case 18: {
                        this.name = input.readString();
                        break;
                    }
                    case 26: {
                        this.iconurl = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new instance.
         */
        public static ExtraSourceApp parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ExtraSourceApp(), data);
        }

        /**
         * Reads into a fresh instance from the stream's current position.
         */
        public static ExtraSourceApp parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new ExtraSourceApp().mergeFrom(input);
        }

        private static volatile ExtraSourceApp[] _emptyArray;

        /**
         * Returns the shared zero-length array, creating it once under the lock.
         */
        public static ExtraSourceApp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ExtraSourceApp[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 发送时的网络
     */
    final class ExtraSourceNet extends ExtendableMessageNano<ExtraSourceNet> {

        /**
         * 网络状态
         */
        public int netStatus;

        /**
         * Starts cleared via clear().
         */
        public ExtraSourceNet() {
            clear();
        }

        /**
         * netStatus 0 means field 1 is absent.
         */
        public ExtraSourceNet clear() {
            netStatus = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes field 1 only when netStatus is non-zero, so a status of 0 is indistinguishable
         * from an unset one after a round trip.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.netStatus != 0) {
                output.writeInt32(1, this.netStatus);
            }
            super.writeTo(output);
        }

        /**
         * For example, netStatus 1 adds two bytes (tag 8 and a one-byte varint), while a negative
         * value adds eleven.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.netStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.netStatus);
            }
            return size;
        }

        /**
         * Tag 8 is field 1 as a varint; any other tag is passed to the superclass.
         */
        @Override
        public ExtraSourceNet mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        this.netStatus = input.readInt32();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a whole byte array into a new instance.
         */
        public static ExtraSourceNet parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ExtraSourceNet(), data);
        }

        /**
         * Reads into a fresh instance from the stream.
         */
        public static ExtraSourceNet parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new ExtraSourceNet().mergeFrom(input);
        }

        private static volatile ExtraSourceNet[] _emptyArray;

        /**
         * Returns the same zero-length array every time, created lazily under the lock.
         */
        public static ExtraSourceNet[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ExtraSourceNet[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 语音转文字
     */
    final class VoiceTransInfo extends ExtendableMessageNano<VoiceTransInfo> {

        /**
         * 语音id
         */
        public byte[] voiceid;

        /**
         * 状态
         */
        public int state;

        /**
         * 文字
         */
        public byte[] transText;

        /**
         * Starts cleared via clear().
         */
        public VoiceTransInfo() {
            clear();
        }

        /**
         * Both byte fields start as the shared empty array, which writeTo and
         * computeSerializedSize treat as absent.
         */
        public VoiceTransInfo clear() {
            voiceid = WireFormatNano.EMPTY_BYTES;
            state = 0;
            transText = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes voiceid as field 1, state as field 2 and transText as field 3, each only when
         * non-empty or non-zero, then the retained unknown data.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.voiceid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.voiceid);
            }
            if (this.state != 0) {
                output.writeInt32(2, this.state);
            }
            if (!Arrays.equals(this.transText, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.transText);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo's skip conditions. A four-byte voiceid adds 1 + 1 + 4 = 6.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.voiceid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.voiceid);
            }
            if (this.state != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.state);
            }
            if (!Arrays.equals(this.transText, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.transText);
            }
            return size;
        }

        /**
         * Tags 10 and 26 are fields 1 and 3 (bytes); tag 16 is field 2 as a varint.
         */
        @Override
        public VoiceTransInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        this.voiceid = input.readBytes();
                        break;
                    }
                    case 16: {
                        this.state = input.readInt32();
                        break;
                    }
                    case 26: {
                        this.transText = input.readBytes();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new instance.
         */
        public static VoiceTransInfo parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VoiceTransInfo(), data);
        }

        /**
         * Reads into a fresh instance from the stream's current position.
         */
        public static VoiceTransInfo parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new VoiceTransInfo().mergeFrom(input);
        }

        private static volatile VoiceTransInfo[] _emptyArray;

        /**
         * Returns one shared zero-length array, created lazily under double-checked locking.
         */
        public static VoiceTransInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VoiceTransInfo[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 未发出文件删除通知
     */
    final class MissSendFileDeleteNotify extends ExtendableMessageNano<MissSendFileDeleteNotify> {

        /**
         * 文件
         */
        public DeleteFileInfo[] fileInfos;

        /**
         * Starts cleared via clear().
         */
        public MissSendFileDeleteNotify() {
            clear();
        }

        /**
         * fileInfos starts as the shared empty DeleteFileInfo array. With length 0, writeTo and
         * computeSerializedSize skip it, and mergeFrom's copy step is skipped too.
         */
        public MissSendFileDeleteNotify clear() {
            fileInfos = DeleteFileInfo.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes each non-null element as its own field-1 entry with tag 10. Null elements are
         * dropped, so after a round trip the array is shorter and its positions shift.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.fileInfos != null && this.fileInfos.length > 0) {
                for (int i = 0; i < this.fileInfos.length; i++) {
                    DeleteFileInfo element = this.fileInfos[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Adds, for each non-null element, its tag byte, its length varint and its own size, using
         * the same null skipping as writeTo.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.fileInfos != null && this.fileInfos.length > 0) {
                for (int i = 0; i < this.fileInfos.length; i++) {
                    DeleteFileInfo element = this.fileInfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        /**
         * Tag 10 is field 1, a repeated length-delimited message; any other tag goes to the
         * superclass.
         */
        @Override
        public MissSendFileDeleteNotify mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // getRepeatedFieldArrayLength counts this tag together with every tag-10
                        // entry that follows it without a break, then rewinds to just after the
                        // first tag. The count is therefore at least 1.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // Starting at the existing length makes new entries append. Merging into
                        // an instance that was not cleared accumulates elements rather than
                        // replacing them.
                        int i = this.fileInfos == null ? 0 : this.fileInfos.length;
                        DeleteFileInfo[] newArray = new DeleteFileInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.fileInfos, 0, newArray, 0, i);
                        }
                        // Reads every element except the last, and after each one consumes the
                        // next tag 10, which the count guarantees is there. For example, with 2
                        // existing elements and a count of 3, newArray has length 5, this loop
                        // fills indexes 2 and 3, and the final step fills index 4.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new DeleteFileInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last element is read without consuming a tag, leaving the next tag
                        // for the outer loop's readTag.
                        newArray[i] = new DeleteFileInfo();
                        input.readMessage(newArray[i]);
                        this.fileInfos = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Parses a whole byte array into a new instance.
         */
        public static MissSendFileDeleteNotify parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MissSendFileDeleteNotify(), data);
        }

        /**
         * Reads into a fresh instance from the stream.
         */
        public static MissSendFileDeleteNotify parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new MissSendFileDeleteNotify().mergeFrom(input);
        }

        private static volatile MissSendFileDeleteNotify[] _emptyArray;

        /**
         * Returns a shared zero-length array, created once under the library lock.
         */
        public static MissSendFileDeleteNotify[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MissSendFileDeleteNotify[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 待删除文件
     */
    final class DeleteFileInfo extends ExtendableMessageNano<DeleteFileInfo> {

        /**
         * 文件id
         */
        public String[] fileIds;

        /**
         * 文件md5
         */
        public String fileMd5;

        /**
         * Starts cleared via clear().
         */
        public DeleteFileInfo() {
            clear();
        }

        /**
         * fileIds starts as the shared empty string array and fileMd5 as "", so neither field is
         * written until a caller sets it.
         */
        public DeleteFileInfo clear() {
            fileIds = WireFormatNano.EMPTY_STRING_ARRAY;
            fileMd5 = "";
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes each non-null id as a separate field-1 string with tag 10. Null entries are
         * dropped and do not keep their position.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.fileIds != null && this.fileIds.length > 0) {
                for (int i = 0; i < this.fileIds.length; i++) {
                    String element = this.fileIds[i];
                    if (element != null) {
                        output.writeString(1, element);
                    }
                }
            }
            // fileMd5 must be non-null, because equals is called on it; it is written as field 2
            // only when non-empty.
            if (!this.fileMd5.equals("")) {
                output.writeString(2, this.fileMd5);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.fileIds != null && this.fileIds.length > 0) {
                // Only non-null ids are counted, matching what writeTo skips.
                int dataSize = 0;
                int dataCount = 0;
                for (int i = 0; i < this.fileIds.length; i++) {
                    String element = this.fileIds[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                // Each id entry carries tag 10, which fits in one byte, so one byte is added per
                // counted element. For example, ids "ab" and "c" give dataSize 3 + 2 = 5 and
                // dataCount 2, for a total of 7.
                size += 1 * dataCount;
            }
            if (!this.fileMd5.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.fileMd5);
            }
            return size;
        }

        /**
         * Tag 10 is field 1, a repeated string; tag 18 is field 2 length-delimited.
         */
        @Override
        public DeleteFileInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // Same append pattern as fileInfos: count the tag-10 entries in a row,
                        // copy the existing ids, read all but the last followed by readTag, then
                        // read the last.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.fileIds == null ? 0 : this.fileIds.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.fileIds, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        // The last id is read without consuming a tag, so the outer loop reads
                        // whatever tag follows.
                        newArray[i] = input.readString();
                        this.fileIds = newArray;
                        break;
                    }
                    case 18: {
                        // If field 2 repeats, the last fileMd5 read wins.
                        this.fileMd5 = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new instance.
         */
        public static DeleteFileInfo parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DeleteFileInfo(), data);
        }

        /**
         * Reads into a fresh instance from the stream's current position.
         */
        public static DeleteFileInfo parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new DeleteFileInfo().mergeFrom(input);
        }

        private static volatile DeleteFileInfo[] _emptyArray;

        /**
         * Returns the shared zero-length array; MissSendFileDeleteNotify.clear uses it as the
         * default for fileInfos.
         */
        public static DeleteFileInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DeleteFileInfo[0];
                    }
                }
            }
            return _emptyArray;
        }
    }
}
