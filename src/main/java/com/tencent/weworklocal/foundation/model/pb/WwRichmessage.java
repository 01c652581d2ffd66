/*
 * Defines protobuf-nano message types for the content a chat message can carry when it is
 * forwarded, shared or shown as a notice, plus the Extension keys that attach typed content to a
 * ForwardMessage or a LinkMessage. Every message class follows one cycle: the constructor calls
 * clear() to set defaults, and writeTo emits only non-default fields in field order before handing
 * unknown fields to the superclass. computeSerializedSize mirrors writeTo exactly, and mergeFrom
 * switches on each wire tag until tag 0. Tags that match no case, such as the extension fields,
 * are kept by storeUnknownField, so they survive a parse and rewrite and can later be read through
 * the Extension constants. Container types nest these messages as arrays that mergeFrom grows by
 * appending, and the only state shared between instances is each class's lazily built empty array.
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
 * Rich message contents of the local foundation layer. A ForwardMessage carries its content as one of the extensions below, by content type; a LinkMessage carries a document or report it shares the same way.
 */
public interface WwRichmessage {

    /**
     * 图文
     */
    Extension<ForwardMessage, RichMessage> rICHMESSAGE = Extension.createMessageTyped(Extension.TYPE_MESSAGE, RichMessage.class, 802L);

    /**
     * 文件、图片
     */
    Extension<ForwardMessage, FileMessage> fILEMESSAGE = Extension.createMessageTyped(Extension.TYPE_MESSAGE, FileMessage.class, 810L);

    /**
     * 视频
     */
    Extension<ForwardMessage, VideoMessage> vIDEOMESSAGE = Extension.createMessageTyped(Extension.TYPE_MESSAGE, VideoMessage.class, 818L);

    /**
     * 聊天记录
     */
    Extension<ForwardMessage, ForwardMessages> fORWARDMESSAGES = Extension.createMessageTyped(Extension.TYPE_MESSAGE, ForwardMessages.class, 826L);

    /**
     * 链接
     */
    Extension<ForwardMessage, LinkMessage> lINKMESSAGE = Extension.createMessageTyped(Extension.TYPE_MESSAGE, LinkMessage.class, 834L);

    /**
     * 位置
     */
    Extension<ForwardMessage, LocationMessage> lOCATIONMESSAGE = Extension.createMessageTyped(Extension.TYPE_MESSAGE, LocationMessage.class, 842L);

    /**
     * 表情
     */
    Extension<ForwardMessage, EmotionMessage> eMOTIONMESSAGE = Extension.createMessageTyped(Extension.TYPE_MESSAGE, EmotionMessage.class, 850L);

    /**
     * 原始内容
     */
    Extension<ForwardMessage, BytesMessage> bYTEMESSAGES = Extension.createMessageTyped(Extension.TYPE_MESSAGE, BytesMessage.class, 858L);

    /**
     * 文档
     */
    Extension<LinkMessage, TcntDocumentMessage> tCNTDOCUMENTMESSAGE = Extension.createMessageTyped(Extension.TYPE_MESSAGE, TcntDocumentMessage.class, 866L);

    /**
     * 新文档
     */
    Extension<LinkMessage, TcntDocumentMessage> nEWTCNTDOCUMENTMESSAGE = Extension.createMessageTyped(Extension.TYPE_MESSAGE, TcntDocumentMessage.class, 874L);

    /**
     * 邮件文档
     */
    Extension<LinkMessage, TcntDocumentMessage> mAILTCNTDOCUMENTMESSAGE = Extension.createMessageTyped(Extension.TYPE_MESSAGE, TcntDocumentMessage.class, 882L);

    /**
     * 汇报分享
     */
    Extension<LinkMessage, WorkLogRecordShareMessage> wORKLOGSHAREDMESSAGE = Extension.createMessageTyped(Extension.TYPE_MESSAGE, WorkLogRecordShareMessage.class, 890L);

    /**
     * 转发的一条消息
     */
    final class ForwardMessage extends ExtendableMessageNano<ForwardMessage> {

        /**
         * 内容类型
         */
        public int contenttype;

        /**
         * 发送者vid
         */
        public long uin;

        /**
         * 发送时间（秒）
         */
        public int time;

        /**
         * 扩展内容（WwMessage.ExtraContent）
         */
        public byte[] extraDatas;

        /**
         * A new instance is in exactly the state clear() leaves, so it serializes to zero bytes
         * until a field, an extension or an unknown field is set. Calling clear() here matters for
         * extraDatas: without it the field would be null rather than the shared EMPTY_BYTES that
         * writeTo compares against.
         */
        public ForwardMessage() {
            clear();
        }

        /**
         * Resets every field to its proto default and sets unknownFieldData to null, which also
         * drops any content attached through the interface's extensions, such as a FileMessage or
         * RichMessage. A cachedSize of -1 marks the stored size as unknown, so getCachedSize
         * computes it again instead of reporting the size of the old contents. Returning this lets
         * a reused instance be cleared and refilled in one expression.
         */
        public ForwardMessage clear() {
            contenttype = 0;
            uin = 0L;
            time = 0;
            extraDatas = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Emits known fields in ascending field number, each only when it differs from its
         * default. A zero contenttype, uin or time is therefore not sent, and it reads back as
         * zero, exactly as if it had been absent. super.writeTo goes last and writes the preserved
         * unknown fields, which include any extension content, after the known fields.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // contenttype and time use int32 encoding, so a negative value is sign-extended and
            // takes ten varint bytes instead of at most five.
            if (this.contenttype != 0) {
                output.writeInt32(1, this.contenttype);
            }
            // uin is encoded as uint64 from a signed long. An id above Long.MAX_VALUE is written
            // as its unsigned bit pattern and reads back as a negative long with the same bits.
            if (this.uin != 0L) {
                output.writeUInt64(2, this.uin);
            }
            if (this.time != 0) {
                output.writeInt32(3, this.time);
            }
            // Arrays.equals compares contents, so any zero-length array counts as unset here, not
            // just the shared EMPTY_BYTES instance. Only a non-empty extraDatas reaches the wire.
            if (!Arrays.equals(this.extraDatas, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.extraDatas);
            }
            super.writeTo(output);
        }

        /**
         * Has to test exactly the conditions writeTo tests. A parent that embeds this message
         * writes the size as the length prefix before calling writeTo, so any mismatch makes the
         * prefix disagree with the bytes and corrupts the rest of the parent. Example: contenttype
         * 3 and nothing else gives one tag byte (8) plus one value byte, size 2, plus whatever the
         * superclass counts for unknown fields.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.contenttype != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.contenttype);
            }
            if (this.uin != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.uin);
            }
            if (this.time != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.time);
            }
            if (!Arrays.equals(this.extraDatas, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.extraDatas);
            }
            return size;
        }

        /**
         * Loops over tags until the input ends. Each case value is the field number times eight
         * plus the wire type: 8 is field 1 as a varint, 16 is field 2, 24 is field 3, and 34 is
         * field 4 length-delimited (4*8+2). A field that appears twice keeps the last value read.
         * Fields not present keep whatever the instance already held, so parsing into a used
         * instance mixes old and new data unless clear() is called first.
         */
        @Override
        public ForwardMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // The default branch is listed before the field cases, but a Java switch matches
                // by value, so the order of the labels changes nothing.
                switch (tag) {
                    // readTag returns 0 at the end of the buffer or at the current push limit.
                    // That is how a ForwardMessage nested inside ForwardMessages stops at its own
                    // length instead of reading into its neighbour.
                    case 0:
                        return this;
                    default: {
                        // Every unmatched tag lands here and is copied raw into unknownFieldData,
                        // to be written back by super.writeTo. That includes the extension tags
                        // declared on the interface and a known field number sent with the wrong
                        // wire type. storeUnknownField returns false only for an end-group tag,
                        // which ends this message.
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        this.contenttype = input.readInt32();
                        break;
                    }
                    case 16: {
                        this.uin = input.readUInt64();
                        break;
                    }
                    case 24: {
                        this.time = input.readInt32();
                        break;
                    }
                    case 34: {
                        // readBytes reads the length prefix and then that many bytes. A length of
                        // zero leaves an empty array, which writeTo will then omit again.
                        this.extraDatas = input.readBytes();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete buffer into a fresh instance through MessageNano.mergeFrom, which
         * declares InvalidProtocolBufferNanoException for malformed or truncated data. A caller
         * gets either a parsed message or that exception.
         */
        public static ForwardMessage parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ForwardMessage(), data);
        }

        /**
         * Parses from a stream the caller has already positioned. Reading stops at tag 0, which is
         * the end of the stream or of a limit the caller pushed, so this form can read one message
         * out of a larger buffer.
         */
        public static ForwardMessage parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new ForwardMessage().mergeFrom(input);
        }

        /**
         * Holds one zero-length array shared by every caller of emptyArray. Because the field is
         * volatile, an array built by one thread is visible to the others once the null check
         * passes.
         */
        private static volatile ForwardMessage[] _emptyArray;

        /**
         * Uses double-checked lazy initialization. The first null test keeps later calls off the
         * lock, and the second test, under the library-wide InternalNano.LAZY_INIT_LOCK, stops two
         * threads that both saw null from each building an array. ForwardMessages.clear uses the
         * result as its default, so every empty ForwardMessages points at this one instance. The
         * array has no slots to write, and mergeFrom always allocates a new array rather than
         * writing into the old one.
         */
        public static ForwardMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ForwardMessage[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 聊天记录
     */
    final class ForwardMessages extends ExtendableMessageNano<ForwardMessages> {

        /**
         * 消息
         */
        public ForwardMessage[] messages;

        /**
         * Starts with the shared empty ForwardMessage array rather than null, so writeTo and
         * mergeFrom see a length of zero.
         */
        public ForwardMessages() {
            clear();
        }

        /**
         * Replaces messages with the shared empty array. The old elements are dropped, not
         * cleared, so code still holding one of them keeps its contents. Dropping unknownFieldData
         * also removes any extensions set on the list itself.
         */
        public ForwardMessages clear() {
            messages = ForwardMessage.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes each non-null element as its own field 1 entry in array order, which is the
         * encoding of a repeated message field. Null slots are skipped, so an array with holes is
         * sent as a shorter list and reads back without them. Each entry carries the whole
         * ForwardMessage, extensions included, so one forwarded history can hold another through
         * the fORWARDMESSAGES extension.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.messages != null && this.messages.length > 0) {
                for (int i = 0; i < this.messages.length; i++) {
                    ForwardMessage element = this.messages[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Skips the same null slots writeTo skips. computeMessageSize adds one tag byte, the
         * varint length and the element's own size. Computing that size also stores it in the
         * element's cachedSize, which writeMessage reuses for the length prefix, so an element
         * must not change between sizing and writing. Example: one element of 10 bytes adds 1 + 1
         * + 10 = 12.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.messages != null && this.messages.length > 0) {
                for (int i = 0; i < this.messages.length; i++) {
                    ForwardMessage element = this.messages[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        /**
         * Tag 10 is field 1 with wire type 2. Parsing appends: entries already in messages are
         * copied to the front, so merging two buffers into one instance concatenates their lists.
         */
        @Override
        public ForwardMessages mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        // getRepeatedFieldArrayLength counts the run of consecutive tag 10
                        // entries, starting with the one just read, then rewinds to it, so the
                        // value is at least 1. Example: 2 existing messages and a run of 3 give a
                        // new array of 5, filled at indices 2, 3 and 4.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.messages == null ? 0 : this.messages.length;
                        ForwardMessage[] newArray = new ForwardMessage[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.messages, 0, newArray, 0, i);
                        }
                        // Every element of the run except the last is followed by readTag, which
                        // consumes the next tag 10 of the run. The last element is read below
                        // without that call, so the tag after the run stays for the outer readTag
                        // and is dispatched normally.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ForwardMessage();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Reached even when the run has a single entry, which is why the loop
                        // stops one short. At this point i is the last index of newArray.
                        newArray[i] = new ForwardMessage();
                        input.readMessage(newArray[i]);
                        // The field is replaced only after the whole run has been read. If
                        // readMessage throws midway, messages still refers to the old array.
                        this.messages = newArray;
                        break;
                    }
                }
            }
        }

        public static ForwardMessages parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ForwardMessages(), data);
        }

        public static ForwardMessages parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new ForwardMessages().mergeFrom(input);
        }

        private static volatile ForwardMessages[] _emptyArray;

        public static ForwardMessages[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ForwardMessages[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 图文消息
     */
    final class RichMessage extends ExtendableMessageNano<RichMessage> {

        /**
         * 各段内容
         */
        public Message[] messages;

        /**
         * Starts with the shared empty Message array, so a rich message with nothing added writes
         * no parts.
         */
        public RichMessage() {
            clear();
        }

        /**
         * Resets to no parts by pointing at the shared empty array. The old Message objects are
         * dropped, not cleared.
         */
        public RichMessage clear() {
            messages = Message.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes the parts as repeated field 1 in array order, and a reader gets them back in that
         * order, so the sequence of segments survives a round trip. Null slots are skipped and
         * vanish from the parsed result.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.messages != null && this.messages.length > 0) {
                for (int i = 0; i < this.messages.length; i++) {
                    Message element = this.messages[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * For each non-null part, sums one tag byte, the varint length of the part and the part's
         * own size, leaving that size cached in the part for writeMessage. Example: a part with
         * contentType 0 and 5 bytes of content sizes to 1 + 1 + 5 = 7, so it adds 1 + 1 + 7 = 9
         * here.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.messages != null && this.messages.length > 0) {
                for (int i = 0; i < this.messages.length; i++) {
                    Message element = this.messages[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        /**
         * Parses the same way as ForwardMessages: tag 10 entries are read as Message parts and
         * placed after any parts already held.
         */
        @Override
        public RichMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        // Counts the run of consecutive tag 10 parts, at least 1, and rewinds to
                        // the first. The new array holds the existing parts plus that many.
                        // Example: an empty RichMessage reading a run of 4 parts allocates exactly
                        // 4 slots and copies nothing.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.messages == null ? 0 : this.messages.length;
                        Message[] newArray = new Message[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.messages, 0, newArray, 0, i);
                        }
                        // Each readTag here consumes the next part's tag. The final part below is
                        // read without one, so the outer loop sees the tag that follows the run.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Message();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new Message();
                        input.readMessage(newArray[i]);
                        this.messages = newArray;
                        break;
                    }
                }
            }
        }

        public static RichMessage parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RichMessage(), data);
        }

        public static RichMessage parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new RichMessage().mergeFrom(input);
        }

        private static volatile RichMessage[] _emptyArray;

        public static RichMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RichMessage[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 文件、图片消息
     */
    final class FileMessage extends ExtendableMessageNano<FileMessage> {

        /**
         * 文件id
         */
        public byte[] fileId;

        /**
         * 文件名
         */
        public byte[] fileName;

        /**
         * 大小
         */
        public long size;

        /**
         * md5
         */
        public byte[] md5;

        /**
         * 下载密钥
         */
        public byte[] aesKey;

        /**
         * 下载地址
         */
        public byte[] url;

        /**
         * 加密后大小
         */
        public long encryptSize;

        /**
         * 加密密钥
         */
        public byte[] encryptKey;

        /**
         * 随机密钥
         */
        public byte[] randomKey;

        /**
         * 加密会话id
         */
        public byte[] sessionId;

        /**
         * 文件状态
         */
        public int fileState;

        /**
         * 图片宽
         */
        public int width;

        /**
         * 图片高
         */
        public int height;

        /**
         * 原图
         */
        public boolean isHd;

        /**
         * 发送终端类型
         */
        public int senderDevType;

        /**
         * 缩略图id
         */
        public byte[] thumbnailFileId;

        /**
         * 中图id
         */
        public byte[] midThumbnailFileId;

        /**
         * 微盘文件转发信息（QyFtnProtos.FileForwardInfo）
         */
        public byte[] qyFileForwardInfo;

        /**
         * A new instance has every byte field set to the shared EMPTY_BYTES and every number at
         * zero, so it writes nothing until a field is filled.
         */
        public FileMessage() {
            clear();
        }

        /**
         * Resets all eighteen fields. Byte fields go back to EMPTY_BYTES rather than null because
         * writeTo and computeSerializedSize test them with Arrays.equals against that array.
         */
        public FileMessage clear() {
            fileId = WireFormatNano.EMPTY_BYTES;
            fileName = WireFormatNano.EMPTY_BYTES;
            size = 0L;
            md5 = WireFormatNano.EMPTY_BYTES;
            aesKey = WireFormatNano.EMPTY_BYTES;
            url = WireFormatNano.EMPTY_BYTES;
            encryptSize = 0L;
            encryptKey = WireFormatNano.EMPTY_BYTES;
            randomKey = WireFormatNano.EMPTY_BYTES;
            sessionId = WireFormatNano.EMPTY_BYTES;
            fileState = 0;
            width = 0;
            height = 0;
            isHd = false;
            senderDevType = 0;
            thumbnailFileId = WireFormatNano.EMPTY_BYTES;
            midThumbnailFileId = WireFormatNano.EMPTY_BYTES;
            qyFileForwardInfo = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 18 in ascending order, each only when set. size and encryptSize use
         * uint64, so a long holds the unsigned value bit for bit. fileState, width, height and
         * senderDevType are int32, so a negative value costs ten bytes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.fileId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.fileId);
            }
            if (!Arrays.equals(this.fileName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.fileName);
            }
            if (this.size != 0L) {
                output.writeUInt64(3, this.size);
            }
            if (!Arrays.equals(this.md5, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.md5);
            }
            if (!Arrays.equals(this.aesKey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.aesKey);
            }
            if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, this.url);
            }
            if (this.encryptSize != 0L) {
                output.writeUInt64(7, this.encryptSize);
            }
            if (!Arrays.equals(this.encryptKey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(8, this.encryptKey);
            }
            if (!Arrays.equals(this.randomKey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(9, this.randomKey);
            }
            if (!Arrays.equals(this.sessionId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(10, this.sessionId);
            }
            if (this.fileState != 0) {
                output.writeInt32(11, this.fileState);
            }
            if (this.width != 0) {
                output.writeInt32(12, this.width);
            }
            if (this.height != 0) {
                output.writeInt32(13, this.height);
            }
            // A bool is written only when true. False is the default and is omitted, so a reader
            // cannot tell an explicit false from absence.
            if (this.isHd) {
                output.writeBool(14, this.isHd);
            }
            if (this.senderDevType != 0) {
                output.writeInt32(15, this.senderDevType);
            }
            // From field 16 on, the tag needs two bytes. 16*8+2 is 130, which is above 127, so its
            // varint takes two bytes, and each of these three fields costs one byte more overhead
            // than fields 1 to 15.
            if (!Arrays.equals(this.thumbnailFileId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(16, this.thumbnailFileId);
            }
            if (!Arrays.equals(this.midThumbnailFileId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(17, this.midThumbnailFileId);
            }
            if (!Arrays.equals(this.qyFileForwardInfo, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(18, this.qyFileForwardInfo);
            }
            super.writeTo(output);
        }

        /**
         * Adds the same eighteen conditional terms as writeTo. Example: a fileId of 20 bytes and a
         * width of 640 give 1 + 1 + 20 for fileId and 1 + 2 for width, since 640 needs two varint
         * bytes, 25 in all before unknown fields.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.fileId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.fileId);
            }
            if (!Arrays.equals(this.fileName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.fileName);
            }
            // this.size is the field. The bare name size in this method is the local running total
            // declared above, which hides the field, so dropping the this. would test the total
            // instead.
            if (this.size != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.size);
            }
            if (!Arrays.equals(this.md5, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.md5);
            }
            if (!Arrays.equals(this.aesKey, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.aesKey);
            }
            if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, this.url);
            }
            if (this.encryptSize != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(7, this.encryptSize);
            }
            if (!Arrays.equals(this.encryptKey, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(8, this.encryptKey);
            }
            if (!Arrays.equals(this.randomKey, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(9, this.randomKey);
            }
            if (!Arrays.equals(this.sessionId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(10, this.sessionId);
            }
            if (this.fileState != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, this.fileState);
            }
            if (this.width != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(12, this.width);
            }
            if (this.height != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(13, this.height);
            }
            if (this.isHd) {
                size += CodedOutputByteBufferNano.computeBoolSize(14, this.isHd);
            }
            if (this.senderDevType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(15, this.senderDevType);
            }
            if (!Arrays.equals(this.thumbnailFileId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(16, this.thumbnailFileId);
            }
            if (!Arrays.equals(this.midThumbnailFileId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(17, this.midThumbnailFileId);
            }
            if (!Arrays.equals(this.qyFileForwardInfo, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(18, this.qyFileForwardInfo);
            }
            return size;
        }

        /**
         * Each case is the field number times eight plus the wire type: 10 is field 1 as bytes, 24
         * field 3 as a varint, 112 field 14 as a varint, and 146 field 18 as bytes. A known field
         * number arriving with another wire type, such as field 3 sent as bytes (tag 26), finds no
         * case. It goes to default and is kept as an unknown field, while size keeps its previous
         * value.
         */
        @Override
        public FileMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.fileId = input.readBytes();
                        break;
                    }
                    case 18: {
                        this.fileName = input.readBytes();
                        break;
                    }
                    case 24: {
                        this.size = input.readUInt64();
                        break;
                    }
                    case 34: {
                        this.md5 = input.readBytes();
                        break;
                    }
                    case 42: {
                        this.aesKey = input.readBytes();
                        break;
                    }
                    case 50: {
                        this.url = input.readBytes();
                        break;
                    }
                    case 56: {
                        this.encryptSize = input.readUInt64();
                        break;
                    }
                    case 66: {
                        this.encryptKey = input.readBytes();
                        break;
                    }
                    case 74: {
                        this.randomKey = input.readBytes();
                        break;
                    }
                    case 82: {
                        this.sessionId = input.readBytes();
                        break;
                    }
                    case 88: {
                        this.fileState = input.readInt32();
                        break;
                    }
                    case 96: {
                        this.width = input.readInt32();
                        break;
                    }
                    case 104: {
                        this.height = input.readInt32();
                        break;
                    }
                    case 112: {
                        // readBool treats any nonzero varint as true. A sender writing 2 still
                        // yields isHd true, and a later writeTo re-encodes it as 1.
                        this.isHd = input.readBool();
                        break;
                    }
                    case 120: {
                        this.senderDevType = input.readInt32();
                        break;
                    }
                    // readTag returns the whole decoded varint, so the two-byte tag for field 16
                    // arrives as the single int 130 and is matched like any one-byte tag.
                    case 130: {
                        this.thumbnailFileId = input.readBytes();
                        break;
                    }
                    case 138: {
                        this.midThumbnailFileId = input.readBytes();
                        break;
                    }
                    case 146: {
                        this.qyFileForwardInfo = input.readBytes();
                        break;
                    }
                }
            }
        }

        public static FileMessage parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FileMessage(), data);
        }

        public static FileMessage parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new FileMessage().mergeFrom(input);
        }

        private static volatile FileMessage[] _emptyArray;

        public static FileMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FileMessage[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 视频消息
     */
    final class VideoMessage extends ExtendableMessageNano<VideoMessage> {

        /**
         * 视频id
         */
        public byte[] videoId;

        /**
         * 下载地址
         */
        public byte[] url;

        /**
         * 预览图
         */
        public byte[] previewImgUrl;

        /**
         * 大小
         */
        public long size;

        /**
         * md5
         */
        public byte[] md5;

        /**
         * 下载密钥
         */
        public byte[] aesKey;

        /**
         * 加密后大小
         */
        public long encryptSize;

        /**
         * 加密密钥
         */
        public byte[] encryptKey;

        /**
         * 随机密钥
         */
        public byte[] randomKey;

        /**
         * 加密会话id
         */
        public byte[] sessionId;

        /**
         * 文件状态
         */
        public int fileState;

        /**
         * 缩略图文件id
         */
        public byte[] thumbnailFileId;

        /**
         * Starts in the same zero-byte state as the other messages, with every byte field at the
         * shared EMPTY_BYTES and every number at zero.
         */
        public VideoMessage() {
            clear();
        }

        /**
         * Resets all twelve fields. The ids, keys and urls return to EMPTY_BYTES, so writeTo will
         * omit them.
         */
        public VideoMessage clear() {
            videoId = WireFormatNano.EMPTY_BYTES;
            url = WireFormatNano.EMPTY_BYTES;
            previewImgUrl = WireFormatNano.EMPTY_BYTES;
            size = 0L;
            md5 = WireFormatNano.EMPTY_BYTES;
            aesKey = WireFormatNano.EMPTY_BYTES;
            encryptSize = 0L;
            encryptKey = WireFormatNano.EMPTY_BYTES;
            randomKey = WireFormatNano.EMPTY_BYTES;
            sessionId = WireFormatNano.EMPTY_BYTES;
            fileState = 0;
            thumbnailFileId = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * The field numbers differ from FileMessage even where the names match. Here url is field
         * 2, md5 field 5 and aesKey field 6, while FileMessage puts md5 at 4, aesKey at 5 and url
         * at 6. Bytes written by one class therefore decode into different fields of the other, so
         * each must be read with its own class.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.videoId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.videoId);
            }
            if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.url);
            }
            if (!Arrays.equals(this.previewImgUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.previewImgUrl);
            }
            // size is field 4 here, a uint64, so a long above Long.MAX_VALUE is written as its
            // unsigned bits.
            if (this.size != 0L) {
                output.writeUInt64(4, this.size);
            }
            if (!Arrays.equals(this.md5, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.md5);
            }
            if (!Arrays.equals(this.aesKey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, this.aesKey);
            }
            if (this.encryptSize != 0L) {
                output.writeUInt64(7, this.encryptSize);
            }
            if (!Arrays.equals(this.encryptKey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(8, this.encryptKey);
            }
            if (!Arrays.equals(this.randomKey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(9, this.randomKey);
            }
            if (!Arrays.equals(this.sessionId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(10, this.sessionId);
            }
            if (this.fileState != 0) {
                output.writeInt32(11, this.fileState);
            }
            if (!Arrays.equals(this.thumbnailFileId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(12, this.thumbnailFileId);
            }
            super.writeTo(output);
        }

        /**
         * Must mirror writeTo's twelve conditions. Example: a videoId of 16 bytes and a size of
         * 1000 give 1 + 1 + 16 and 1 + 2, since 1000 needs two varint bytes, 21 in all before
         * unknown fields.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.videoId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.videoId);
            }
            if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.url);
            }
            if (!Arrays.equals(this.previewImgUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.previewImgUrl);
            }
            // As in FileMessage, this.size names the field, and the bare size is the running total
            // declared above.
            if (this.size != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(4, this.size);
            }
            if (!Arrays.equals(this.md5, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.md5);
            }
            if (!Arrays.equals(this.aesKey, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, this.aesKey);
            }
            if (this.encryptSize != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(7, this.encryptSize);
            }
            if (!Arrays.equals(this.encryptKey, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(8, this.encryptKey);
            }
            if (!Arrays.equals(this.randomKey, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(9, this.randomKey);
            }
            if (!Arrays.equals(this.sessionId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(10, this.sessionId);
            }
            if (this.fileState != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, this.fileState);
            }
            if (!Arrays.equals(this.thumbnailFileId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(12, this.thumbnailFileId);
            }
            return size;
        }

        /**
         * The tags follow the field numbers: 10, 18 and 26 are fields 1 to 3 as bytes, 32 is field
         * 4 as a varint, and 98 is field 12 as bytes. Any other tag is kept raw by the default
         * branch and written back later.
         */
        @Override
        public VideoMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.videoId = input.readBytes();
                        break;
                    }
                    case 18: {
                        this.url = input.readBytes();
                        break;
                    }
                    case 26: {
                        this.previewImgUrl = input.readBytes();
                        break;
                    }
                    case 32: {
                        this.size = input.readUInt64();
                        break;
                    }
                    case 42: {
                        this.md5 = input.readBytes();
                        break;
                    }
                    case 50: {
                        this.aesKey = input.readBytes();
                        break;
                    }
                    case 56: {
                        this.encryptSize = input.readUInt64();
                        break;
                    }
                    case 66: {
                        this.encryptKey = input.readBytes();
                        break;
                    }
                    case 74: {
                        this.randomKey = input.readBytes();
                        break;
                    }
                    case 82: {
                        this.sessionId = input.readBytes();
                        break;
                    }
                    case 88: {
                        this.fileState = input.readInt32();
                        break;
                    }
                    // Field 12 with wire type 2 gives 12*8+2 = 98, which still fits in one tag
                    // byte because it is below 128.
                    case 98: {
                        this.thumbnailFileId = input.readBytes();
                        break;
                    }
                }
            }
        }

        public static VideoMessage parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VideoMessage(), data);
        }

        public static VideoMessage parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new VideoMessage().mergeFrom(input);
        }

        private static volatile VideoMessage[] _emptyArray;

        public static VideoMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VideoMessage[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 表情消息
     */
    final class EmotionMessage extends ExtendableMessageNano<EmotionMessage> {

        /**
         * 地址
         */
        public byte[] url;

        /**
         * 静态图地址
         */
        public byte[] staticUrl;

        /**
         * 文件id
         */
        public byte[] fileId;

        /**
         * md5
         */
        public byte[] md5;

        /**
         * 下载密钥
         */
        public byte[] aesKey;

        /**
         * Starts with all five byte fields empty, so a fresh emotion message writes zero bytes.
         */
        public EmotionMessage() {
            clear();
        }

        /**
         * Resets the five byte fields to EMPTY_BYTES and drops unknown fields.
         */
        public EmotionMessage clear() {
            url = WireFormatNano.EMPTY_BYTES;
            staticUrl = WireFormatNano.EMPTY_BYTES;
            fileId = WireFormatNano.EMPTY_BYTES;
            md5 = WireFormatNano.EMPTY_BYTES;
            aesKey = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Holds only byte fields, each written only when non-empty. fileId is field 3 in this
         * message, not field 1 as in FileMessage, so the two encodings do not line up.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.url);
            }
            if (!Arrays.equals(this.staticUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.staticUrl);
            }
            if (!Arrays.equals(this.fileId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.fileId);
            }
            if (!Arrays.equals(this.md5, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.md5);
            }
            if (!Arrays.equals(this.aesKey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.aesKey);
            }
            super.writeTo(output);
        }

        /**
         * Each present field costs one tag byte, the varint length and the bytes themselves.
         * Example: a url of 100 bytes and an md5 of 16 bytes give 1 + 1 + 100 plus 1 + 1 + 16, 120
         * in all.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.url);
            }
            if (!Arrays.equals(this.staticUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.staticUrl);
            }
            if (!Arrays.equals(this.fileId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.fileId);
            }
            if (!Arrays.equals(this.md5, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.md5);
            }
            if (!Arrays.equals(this.aesKey, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.aesKey);
            }
            return size;
        }

        /**
         * The tags 10 to 42 step by 8 because each one is the next field number with wire type 2.
         * Anything else is preserved by the default branch.
         */
        @Override
        public EmotionMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.url = input.readBytes();
                        break;
                    }
                    case 18: {
                        this.staticUrl = input.readBytes();
                        break;
                    }
                    case 26: {
                        this.fileId = input.readBytes();
                        break;
                    }
                    case 34: {
                        this.md5 = input.readBytes();
                        break;
                    }
                    case 42: {
                        this.aesKey = input.readBytes();
                        break;
                    }
                }
            }
        }

        public static EmotionMessage parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmotionMessage(), data);
        }

        public static EmotionMessage parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new EmotionMessage().mergeFrom(input);
        }

        private static volatile EmotionMessage[] _emptyArray;

        public static EmotionMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EmotionMessage[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 链接消息
     */
    final class LinkMessage extends ExtendableMessageNano<LinkMessage> {

        /**
         * 标题
         */
        public byte[] title;

        /**
         * 描述
         */
        public byte[] description;

        /**
         * 链接
         */
        public byte[] linkUrl;

        /**
         * 图片地址
         */
        public byte[] imageUrl;

        /**
         * 图片数据
         */
        public byte[] imageData;

        /**
         * 链接的命令字（414141：不显示摘要）
         */
        public int cmd;

        /**
         * Starts empty. Any document or report shared through the interface's LinkMessage
         * extensions lives in unknownFieldData, which also starts null.
         */
        public LinkMessage() {
            clear();
        }

        /**
         * Setting unknownFieldData to null drops attached content, such as a TcntDocumentMessage
         * or WorkLogRecordShareMessage, along with any other unknown fields.
         */
        public LinkMessage clear() {
            title = WireFormatNano.EMPTY_BYTES;
            description = WireFormatNano.EMPTY_BYTES;
            linkUrl = WireFormatNano.EMPTY_BYTES;
            imageUrl = WireFormatNano.EMPTY_BYTES;
            imageData = WireFormatNano.EMPTY_BYTES;
            cmd = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 6, each only when set. super.writeTo then writes any attached
         * extension content after them.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.title);
            }
            if (!Arrays.equals(this.description, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.description);
            }
            if (!Arrays.equals(this.linkUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.linkUrl);
            }
            if (!Arrays.equals(this.imageUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.imageUrl);
            }
            if (!Arrays.equals(this.imageData, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.imageData);
            }
            // cmd is encoded as uint32, so a negative int is treated as its unsigned 32-bit value
            // and takes five bytes rather than ten.
            if (this.cmd != 0) {
                output.writeUInt32(6, this.cmd);
            }
            super.writeTo(output);
        }

        /**
         * Example: a title of 10 bytes and a cmd of 1 give 1 + 1 + 10 plus 1 + 1, 14 in all,
         * before the size of any extension content.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.title);
            }
            if (!Arrays.equals(this.description, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.description);
            }
            if (!Arrays.equals(this.linkUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.linkUrl);
            }
            if (!Arrays.equals(this.imageUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.imageUrl);
            }
            if (!Arrays.equals(this.imageData, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.imageData);
            }
            if (this.cmd != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, this.cmd);
            }
            return size;
        }

        /**
         * Tags 10 to 42 are fields 1 to 5 as bytes, and 48 is field 6 as a varint. The tags of the
         * document and report extensions hit the default branch and are stored until they are read
         * through their Extension constants.
         */
        @Override
        public LinkMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.title = input.readBytes();
                        break;
                    }
                    case 18: {
                        this.description = input.readBytes();
                        break;
                    }
                    case 26: {
                        this.linkUrl = input.readBytes();
                        break;
                    }
                    case 34: {
                        this.imageUrl = input.readBytes();
                        break;
                    }
                    case 42: {
                        this.imageData = input.readBytes();
                        break;
                    }
                    case 48: {
                        // readUInt32 returns the 32 bits as an int, so a cmd above
                        // Integer.MAX_VALUE reads back negative with the same bits.
                        this.cmd = input.readUInt32();
                        break;
                    }
                }
            }
        }

        public static LinkMessage parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LinkMessage(), data);
        }

        public static LinkMessage parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new LinkMessage().mergeFrom(input);
        }

        private static volatile LinkMessage[] _emptyArray;

        public static LinkMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LinkMessage[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 位置消息
     */
    final class LocationMessage extends ExtendableMessageNano<LocationMessage> {

        /**
         * 纬度
         */
        public double latitude;

        /**
         * 经度
         */
        public double longitude;

        /**
         * 地点名称
         */
        public byte[] title;

        /**
         * 详细地址
         */
        public byte[] address;

        /**
         * Starts with both coordinates at positive zero and an empty title and address.
         */
        public LocationMessage() {
            clear();
        }

        /**
         * Resets the coordinates to positive zero, the exact bit pattern writeTo compares against,
         * and empties both text fields.
         */
        public LocationMessage clear() {
            latitude = 0D;
            longitude = 0D;
            title = WireFormatNano.EMPTY_BYTES;
            address = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Coordinates are compared by bit pattern, not by ==. Positive zero is omitted, but
         * negative zero has different bits and is written, and NaN is written too. A coordinate
         * that is exactly 0.0 is omitted and still reads back as 0.0, so no value is lost.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (Double.doubleToLongBits(this.latitude) != Double.doubleToLongBits(0D)) {
                // writeDouble always uses wire type 1, a fixed eight bytes, whatever the value.
                output.writeDouble(1, this.latitude);
            }
            if (Double.doubleToLongBits(this.longitude) != Double.doubleToLongBits(0D)) {
                output.writeDouble(2, this.longitude);
            }
            if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.title);
            }
            if (!Arrays.equals(this.address, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.address);
            }
            super.writeTo(output);
        }

        /**
         * Each coordinate that differs from positive zero costs exactly nine bytes, one tag byte
         * and eight data bytes. Example: both coordinates set plus a title of 12 bytes give 9 + 9
         * + 1 + 1 + 12 = 32.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (Double.doubleToLongBits(this.latitude) != Double.doubleToLongBits(0D)) {
                size += CodedOutputByteBufferNano.computeDoubleSize(1, this.latitude);
            }
            if (Double.doubleToLongBits(this.longitude) != Double.doubleToLongBits(0D)) {
                size += CodedOutputByteBufferNano.computeDoubleSize(2, this.longitude);
            }
            if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.title);
            }
            if (!Arrays.equals(this.address, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.address);
            }
            return size;
        }

        /**
         * The field cases come before default here, unlike most classes in this interface, which
         * changes nothing because a Java switch matches by value. Tag 9 is field 1 with wire type
         * 1 (8+1), and 17 is field 2 with wire type 1.
         */
        @Override
        public LocationMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 9: {
                        // readDouble reads eight little-endian bytes and rebuilds the double from
                        // those bits, so the value round-trips exactly.
                        this.latitude = input.readDouble();
                        break;
                    }
                    case 17: {
                        this.longitude = input.readDouble();
                        break;
                    }
                    case 26: {
                        this.title = input.readBytes();
                        break;
                    }
                    case 34: {
                        this.address = input.readBytes();
                        break;
                    }
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static LocationMessage parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LocationMessage(), data);
        }

        public static LocationMessage parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new LocationMessage().mergeFrom(input);
        }

        private static volatile LocationMessage[] _emptyArray;

        public static LocationMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LocationMessage[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 个人名片
     */
    final class PersonalCard extends ExtendableMessageNano<PersonalCard> {

        /**
         * vid
         */
        public long vid;

        /**
         * 企业id
         */
        public long corpid;

        /**
         * 姓名
         */
        public byte[] name;

        /**
         * 企业名称
         */
        public byte[] corpName;

        /**
         * Starts with both ids at zero and both name fields empty.
         */
        public PersonalCard() {
            clear();
        }

        /**
         * Resets ids and names. Setting unknownFieldData to null also drops any extensions set on
         * the card.
         */
        public PersonalCard clear() {
            vid = 0L;
            corpid = 0L;
            name = WireFormatNano.EMPTY_BYTES;
            corpName = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * vid and corpid use uint64. Zero means unset and is omitted, so an id of 0 is never sent.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.vid != 0L) {
                output.writeUInt64(1, this.vid);
            }
            if (this.corpid != 0L) {
                output.writeUInt64(2, this.corpid);
            }
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.name);
            }
            if (!Arrays.equals(this.corpName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.corpName);
            }
            super.writeTo(output);
        }

        /**
         * Example: a vid of 1 and a name of 6 bytes give 1 + 1 plus 1 + 1 + 6, 10 in all. A
         * positive id near Long.MAX_VALUE takes nine varint bytes, and any negative long, read as
         * unsigned, takes ten.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.vid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.vid);
            }
            if (this.corpid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.corpid);
            }
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.name);
            }
            if (!Arrays.equals(this.corpName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.corpName);
            }
            return size;
        }

        /**
         * Tags 8 and 16 are fields 1 and 2 as varints, and 26 and 34 are fields 3 and 4 as bytes.
         */
        @Override
        public PersonalCard mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.vid = input.readUInt64();
                        break;
                    }
                    case 16: {
                        this.corpid = input.readUInt64();
                        break;
                    }
                    case 26: {
                        this.name = input.readBytes();
                        break;
                    }
                    case 34: {
                        this.corpName = input.readBytes();
                        break;
                    }
                }
            }
        }

        public static PersonalCard parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PersonalCard(), data);
        }

        public static PersonalCard parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new PersonalCard().mergeFrom(input);
        }

        private static volatile PersonalCard[] _emptyArray;

        public static PersonalCard[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PersonalCard[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 原始内容
     */
    final class BytesMessage extends ExtendableMessageNano<BytesMessage> {

        /**
         * 内容
         */
        public byte[] content;

        /**
         * Starts with empty content.
         */
        public BytesMessage() {
            clear();
        }

        /**
         * Resets content to EMPTY_BYTES and drops unknown fields.
         */
        public BytesMessage clear() {
            content = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes content as a single length-delimited field 1 without looking inside it. An empty
         * array is omitted, so empty content and absent content look the same to a reader.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.content);
            }
            super.writeTo(output);
        }

        /**
         * Example: 200 bytes of content give one tag byte, two length bytes because 200 is above
         * 127, and the 200 bytes, 203 in all.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.content);
            }
            return size;
        }

        /**
         * Tag 10 replaces content with the bytes read. A second tag 10 replaces it again rather
         * than appending.
         */
        @Override
        public BytesMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.content = input.readBytes();
                        break;
                    }
                }
            }
        }

        public static BytesMessage parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BytesMessage(), data);
        }

        public static BytesMessage parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new BytesMessage().mergeFrom(input);
        }

        private static volatile BytesMessage[] _emptyArray;

        public static BytesMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BytesMessage[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 文档消息
     */
    final class TcntDocumentMessage extends ExtendableMessageNano<TcntDocumentMessage> {

        /**
         * 文档id
         */
        public byte[] docId;

        /**
         * 分享码
         */
        public byte[] docShareCode;

        /**
         * 标题
         */
        public byte[] title;

        /**
         * 创建者vid
         */
        public long creatorId;

        /**
         * 文档类型
         */
        public int docType;

        /**
         * One class serves all three document extensions on LinkMessage. The fields have the same
         * shape in each case, and the Extension constant a value is read through determines which
         * case it is.
         */
        public TcntDocumentMessage() {
            clear();
        }

        /**
         * Resets the document id, share code, title, creator and type.
         */
        public TcntDocumentMessage clear() {
            docId = WireFormatNano.EMPTY_BYTES;
            docShareCode = WireFormatNano.EMPTY_BYTES;
            title = WireFormatNano.EMPTY_BYTES;
            creatorId = 0L;
            docType = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 5 in order. creatorId is uint64 and docType is int32, so a negative
         * docType costs ten bytes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.docId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.docId);
            }
            if (!Arrays.equals(this.docShareCode, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.docShareCode);
            }
            if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.title);
            }
            if (this.creatorId != 0L) {
                output.writeUInt64(4, this.creatorId);
            }
            if (this.docType != 0) {
                output.writeInt32(5, this.docType);
            }
            super.writeTo(output);
        }

        /**
         * Example: a docId of 32 bytes, a title of 9 bytes and a docType of 2 give 1 + 1 + 32, 1 +
         * 1 + 9 and 1 + 1, 46 in all.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.docId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.docId);
            }
            if (!Arrays.equals(this.docShareCode, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.docShareCode);
            }
            if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.title);
            }
            if (this.creatorId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(4, this.creatorId);
            }
            if (this.docType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.docType);
            }
            return size;
        }

        /**
         * Tags 10, 18 and 26 are fields 1 to 3 as bytes, 32 is field 4 as a varint, and 40 is
         * field 5 as a varint.
         */
        @Override
        public TcntDocumentMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.docId = input.readBytes();
                        break;
                    }
                    case 18: {
                        this.docShareCode = input.readBytes();
                        break;
                    }
                    case 26: {
                        this.title = input.readBytes();
                        break;
                    }
                    case 32: {
                        this.creatorId = input.readUInt64();
                        break;
                    }
                    case 40: {
                        this.docType = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static TcntDocumentMessage parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TcntDocumentMessage(), data);
        }

        public static TcntDocumentMessage parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new TcntDocumentMessage().mergeFrom(input);
        }

        private static volatile TcntDocumentMessage[] _emptyArray;

        public static TcntDocumentMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TcntDocumentMessage[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 建群无聊天权限通知
     */
    final class CreateRoomNoChatRightNotify extends ExtendableMessageNano<CreateRoomNoChatRightNotify> {

        /**
         * 不可聊天的成员
         */
        public long[] forbidVids;

        /**
         * 需申请的成员
         */
        public long[] needApplyVids;

        /**
         * Starts with both id lists set to the shared EMPTY_LONG_ARRAY.
         */
        public CreateRoomNoChatRightNotify() {
            clear();
        }

        /**
         * Resets both lists to the shared empty long array. mergeFrom never writes into that
         * array; it always allocates a new one.
         */
        public CreateRoomNoChatRightNotify clear() {
            forbidVids = WireFormatNano.EMPTY_LONG_ARRAY;
            needApplyVids = WireFormatNano.EMPTY_LONG_ARRAY;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes each id as its own unpacked entry, tag 8 for forbidVids and tag 16 for
         * needApplyVids, in array order. Every element is written, including zeros and duplicates,
         * because only the whole array is checked for emptiness.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.forbidVids != null && this.forbidVids.length > 0) {
                for (int i = 0; i < this.forbidVids.length; i++) {
                    output.writeUInt64(1, this.forbidVids[i]);
                }
            }
            if (this.needApplyVids != null && this.needApplyVids.length > 0) {
                for (int i = 0; i < this.needApplyVids.length; i++) {
                    output.writeUInt64(2, this.needApplyVids[i]);
                }
            }
            super.writeTo(output);
        }

        /**
         * Unpacked encoding costs one tag per element, and tags 8 and 16 each fit in one byte,
         * hence 1 times the element count. Example: forbidVids of 5 and 300 give data sizes of 1 +
         * 2 plus two tag bytes, 5 in all.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.forbidVids != null && this.forbidVids.length > 0) {
                int dataSize = 0;
                int dataCount = 0;
                for (int i = 0; i < this.forbidVids.length; i++) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.forbidVids[i]);
                }
                size += dataSize;
                size += 1 * dataCount;
            }
            if (this.needApplyVids != null && this.needApplyVids.length > 0) {
                int dataSize = 0;
                int dataCount = 0;
                for (int i = 0; i < this.needApplyVids.length; i++) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.needApplyVids[i]);
                }
                size += dataSize;
                size += 1 * dataCount;
            }
            return size;
        }

        /**
         * Accepts each list in both encodings: unpacked entries (tags 8 and 16, wire type 0) and
         * packed blocks (tags 10 and 18, the same field numbers with wire type 2). Both kinds
         * append to the same array in arrival order, so a mix of packed and unpacked entries ends
         * up as one list.
         */
        @Override
        public CreateRoomNoChatRightNotify mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        // Counts the run of consecutive tag 8 entries, at least 1, rewinds, and
                        // reads them after any ids already held. The readTag between values
                        // consumes the tags inside the run, and the last value is read without one
                        // so the following tag reaches the outer loop.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        int i = this.forbidVids == null ? 0 : this.forbidVids.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.forbidVids, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readUInt64();
                        this.forbidVids = newArray;
                        break;
                    }
                    case 10: {
                        // A packed block is one length prefix followed by back-to-back varints.
                        // pushLimit makes the stream end at that length, so the first pass can
                        // count values by reading until no bytes remain, then rewind and read them
                        // again into the sized array. Example: a block of 3 bytes holding 1 and
                        // 300 counts 2 values.
                        int limit = input.pushLimit(input.readRawVarint32());
                        int startPos = input.getPosition();
                        int arrayLength = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = this.forbidVids == null ? 0 : this.forbidVids.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.forbidVids, 0, newArray, 0, i);
                        }
                        // There is no special last element here, because the limit, not a
                        // following tag, marks the end of a packed block. An empty block counts 0
                        // values and leaves the same ids in a fresh copy of the array.
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readUInt64();
                        }
                        this.forbidVids = newArray;
                        // popLimit restores the outer limit that pushLimit returned, so the outer
                        // loop continues with the bytes after the block.
                        input.popLimit(limit);
                        break;
                    }
                    case 16: {
                        // Handles an unpacked run for needApplyVids the same way tag 8 does for
                        // forbidVids, appending after any ids already held.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        int i = this.needApplyVids == null ? 0 : this.needApplyVids.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.needApplyVids, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readUInt64();
                        this.needApplyVids = newArray;
                        break;
                    }
                    case 18: {
                        // Handles a packed block for needApplyVids the same way tag 10 does for
                        // forbidVids: count up to the limit, rewind, read, then pop the limit.
                        int limit = input.pushLimit(input.readRawVarint32());
                        int startPos = input.getPosition();
                        int arrayLength = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = this.needApplyVids == null ? 0 : this.needApplyVids.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.needApplyVids, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readUInt64();
                        }
                        this.needApplyVids = newArray;
                        input.popLimit(limit);
                        break;
                    }
                }
            }
        }

        public static CreateRoomNoChatRightNotify parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CreateRoomNoChatRightNotify(), data);
        }

        public static CreateRoomNoChatRightNotify parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new CreateRoomNoChatRightNotify().mergeFrom(input);
        }

        private static volatile CreateRoomNoChatRightNotify[] _emptyArray;

        public static CreateRoomNoChatRightNotify[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CreateRoomNoChatRightNotify[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 群提示列表
     */
    final class RoomTipsList extends ExtendableMessageNano<RoomTipsList> {

        /**
         * 提示
         */
        public RoomTips[] tipslist;

        /**
         * Starts with no tips, using the shared empty RoomTips array.
         */
        public RoomTipsList() {
            clear();
        }

        /**
         * Drops every tip by pointing at the shared empty array, without clearing the old RoomTips
         * objects.
         */
        public RoomTipsList clear() {
            tipslist = RoomTips.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes each non-null tip as a repeated field 1 entry in order, leaving null slots out.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.tipslist != null && this.tipslist.length > 0) {
                for (int i = 0; i < this.tipslist.length; i++) {
                    RoomTips element = this.tipslist[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Example: one tip whose text is 3 ASCII bytes and which has no vids sizes to 1 + 1 + 3 =
         * 5, so it adds 1 + 1 + 5 = 7 here.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.tipslist != null && this.tipslist.length > 0) {
                for (int i = 0; i < this.tipslist.length; i++) {
                    RoomTips element = this.tipslist[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        /**
         * Tag 10 entries append RoomTips objects after those already held, so merging twice
         * concatenates the lists.
         */
        @Override
        public RoomTipsList mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        // Counts the run of consecutive tag 10 entries and rewinds. The loop below
                        // reads all but the last followed by readTag, and the last without it.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.tipslist == null ? 0 : this.tipslist.length;
                        RoomTips[] newArray = new RoomTips[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.tipslist, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new RoomTips();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new RoomTips();
                        input.readMessage(newArray[i]);
                        this.tipslist = newArray;
                        break;
                    }
                }
            }
        }

        public static RoomTipsList parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RoomTipsList(), data);
        }

        public static RoomTipsList parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new RoomTipsList().mergeFrom(input);
        }

        private static volatile RoomTipsList[] _emptyArray;

        public static RoomTipsList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RoomTipsList[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 群提示
     */
    final class RoomTips extends ExtendableMessageNano<RoomTips> {

        /**
         * 相关成员
         */
        public long[] vid;

        /**
         * 提示文字
         */
        public String tips;

        public RoomTips() {
            clear();
        }

        /**
         * tips resets to "", which writeTo treats as unset.
         */
        public RoomTips clear() {
            vid = WireFormatNano.EMPTY_LONG_ARRAY;
            tips = "";
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * vids go out unpacked on tag 8, one entry per element including zeros. tips is written
         * only when it is not "".
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.vid != null && this.vid.length > 0) {
                for (int i = 0; i < this.vid.length; i++) {
                    output.writeUInt64(1, this.vid[i]);
                }
            }
            if (!this.tips.equals("")) {
                output.writeString(2, this.tips);
            }
            super.writeTo(output);
        }

        /**
         * Each vid costs its varint size plus one tag byte. computeStringSize counts UTF-8 bytes,
         * not chars: a tips text of two CJK characters is 6 bytes and sizes to 1 + 1 + 6 = 8.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.vid != null && this.vid.length > 0) {
                int dataSize = 0;
                int dataCount = 0;
                for (int i = 0; i < this.vid.length; i++) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.vid[i]);
                }
                size += dataSize;
                size += 1 * dataCount;
            }
            if (!this.tips.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.tips);
            }
            return size;
        }

        /**
         * As in CreateRoomNoChatRightNotify, field 1 is accepted unpacked (tag 8) or packed (tag
         * 10), and both append to vid. Tag 18 is the tips string.
         */
        @Override
        public RoomTips mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        int i = this.vid == null ? 0 : this.vid.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.vid, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readUInt64();
                        this.vid = newArray;
                        break;
                    }
                    case 10: {
                        // The packed block is counted by reading varints up to the pushed limit,
                        // then rewound and read again. popLimit restores the outer limit
                        // afterwards.
                        int limit = input.pushLimit(input.readRawVarint32());
                        int startPos = input.getPosition();
                        int arrayLength = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = this.vid == null ? 0 : this.vid.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.vid, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readUInt64();
                        }
                        this.vid = newArray;
                        input.popLimit(limit);
                        break;
                    }
                    case 18: {
                        // readString decodes the length-delimited bytes as UTF-8. A second tag 18
                        // replaces the earlier text.
                        this.tips = input.readString();
                        break;
                    }
                }
            }
        }

        public static RoomTips parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RoomTips(), data);
        }

        public static RoomTips parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new RoomTips().mergeFrom(input);
        }

        private static volatile RoomTips[] _emptyArray;

        /**
         * RoomTipsList.clear uses this as its default, so every RoomTipsList without tips shares
         * this one array. It is built once, under the library-wide lock, on the first call.
         */
        public static RoomTips[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RoomTips[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 汇报分享
     */
    final class WorkLogRecordShareMessage extends ExtendableMessageNano<WorkLogRecordShareMessage> {

        /**
         * 汇报内容
         */
        public byte[] journalitem;

        /**
         * Starts with an empty journalitem, so a fresh share writes nothing.
         */
        public WorkLogRecordShareMessage() {
            clear();
        }

        /**
         * Resets journalitem and drops unknown fields.
         */
        public WorkLogRecordShareMessage clear() {
            journalitem = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * journalitem is one opaque length-delimited field 1, and this class does not look inside
         * it.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.journalitem, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.journalitem);
            }
            super.writeTo(output);
        }

        /**
         * Example: a journalitem of 300 bytes gives 1 tag byte, 2 length bytes and 300 data bytes,
         * 303 in all.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.journalitem, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.journalitem);
            }
            return size;
        }

        /**
         * Tag 10 replaces journalitem, and other tags are kept by the default branch.
         */
        @Override
        public WorkLogRecordShareMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.journalitem = input.readBytes();
                        break;
                    }
                }
            }
        }

        public static WorkLogRecordShareMessage parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new WorkLogRecordShareMessage(), data);
        }

        public static WorkLogRecordShareMessage parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new WorkLogRecordShareMessage().mergeFrom(input);
        }

        private static volatile WorkLogRecordShareMessage[] _emptyArray;

        public static WorkLogRecordShareMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WorkLogRecordShareMessage[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 日程通知
     */
    final class CalendarNotifyMsg extends ExtendableMessageNano<CalendarNotifyMsg> {

        /**
         * 日程
         */
        public CalendarProtocol.CalendarInfo calendar;

        /**
         * Starts with no calendar at all: the field is null rather than an empty CalendarInfo.
         */
        public CalendarNotifyMsg() {
            clear();
        }

        /**
         * Sets calendar to null rather than clearing the old object. writeTo then omits field 1,
         * and code that still holds the old CalendarInfo keeps its contents.
         */
        public CalendarNotifyMsg clear() {
            calendar = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Field 1 is written only when calendar is non-null. A non-null calendar is written even
         * if its own size is zero, as a tag with length 0.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.calendar != null) {
                output.writeMessage(1, this.calendar);
            }
            super.writeTo(output);
        }

        /**
         * computeMessageSize also caches the calendar's size for writeMessage, so the calendar
         * must not change between sizing and writing. Example: a calendar whose own size is 0
         * still adds 2 bytes, one tag byte and one zero length.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.calendar != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.calendar);
            }
            return size;
        }

        @Override
        public CalendarNotifyMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        // A calendar is created only when none is held. Otherwise readMessage
                        // merges into the existing one, so two field 1 entries combine instead of
                        // the second replacing the first.
                        if (this.calendar == null) {
                            this.calendar = new CalendarProtocol.CalendarInfo();
                        }
                        input.readMessage(this.calendar);
                        break;
                    }
                }
            }
        }

        public static CalendarNotifyMsg parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CalendarNotifyMsg(), data);
        }

        public static CalendarNotifyMsg parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new CalendarNotifyMsg().mergeFrom(input);
        }

        private static volatile CalendarNotifyMsg[] _emptyArray;

        public static CalendarNotifyMsg[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CalendarNotifyMsg[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 聊天申请
     */
    final class ChatApplicationMsg extends ExtendableMessageNano<ChatApplicationMsg> {

        /**
         * 申请者vid
         */
        public long vid;

        /**
         * 申请内容
         */
        public byte[] content;

        /**
         * 申请时间（秒）
         */
        public int ctime;

        /**
         * Starts with vid zero, empty content and ctime zero.
         */
        public ChatApplicationMsg() {
            clear();
        }

        /**
         * Resets the applicant, content and time, and drops unknown fields.
         */
        public ChatApplicationMsg clear() {
            vid = 0L;
            content = WireFormatNano.EMPTY_BYTES;
            ctime = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * ctime uses uint32, so a negative int goes out as its unsigned 32-bit value in five bytes
         * and reads back as the same negative int.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.vid != 0L) {
                output.writeUInt64(1, this.vid);
            }
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.content);
            }
            if (this.ctime != 0) {
                output.writeUInt32(3, this.ctime);
            }
            super.writeTo(output);
        }

        /**
         * Example: a vid of 7, content of 4 bytes and a ctime of 1 give 1 + 1, 1 + 1 + 4 and 1 +
         * 1, 10 in all.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.vid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.vid);
            }
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.content);
            }
            if (this.ctime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.ctime);
            }
            return size;
        }

        /**
         * Tag 8 is field 1 as a varint, 18 is field 2 as bytes, and 24 is field 3 as a varint read
         * with readUInt32.
         */
        @Override
        public ChatApplicationMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.vid = input.readUInt64();
                        break;
                    }
                    case 18: {
                        this.content = input.readBytes();
                        break;
                    }
                    case 24: {
                        this.ctime = input.readUInt32();
                        break;
                    }
                }
            }
        }

        public static ChatApplicationMsg parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ChatApplicationMsg(), data);
        }

        public static ChatApplicationMsg parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new ChatApplicationMsg().mergeFrom(input);
        }

        private static volatile ChatApplicationMsg[] _emptyArray;

        public static ChatApplicationMsg[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ChatApplicationMsg[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 客户端升级
     */
    final class ClientUpgradeMessage extends ExtendableMessageNano<ClientUpgradeMessage> {

        /**
         * 升级类型
         */
        public int upgradeType;

        /**
         * 标题
         */
        public byte[] title;

        /**
         * 提示
         */
        public byte[] tips;

        /**
         * 安卓版本
         */
        public byte[] androidver;

        /**
         * 云端下载地址
         */
        public byte[] cloudUrl;

        /**
         * 本地下载地址
         */
        public byte[] localAndroidUrl;

        /**
         * 本地安装包文件id
         */
        public byte[] localAndroidFileid;

        /**
         * 已发布
         */
        public boolean isUpgradePublish;

        /**
         * 弹窗提示
         */
        public boolean isUpgradeDialog;

        /**
         * 显示红点
         */
        public boolean isRedPoint;

        /**
         * Starts with every text field empty and every flag false.
         */
        public ClientUpgradeMessage() {
            clear();
        }

        /**
         * Resets all ten fields. The three flags return to false, which writeTo omits.
         */
        public ClientUpgradeMessage clear() {
            upgradeType = 0;
            title = WireFormatNano.EMPTY_BYTES;
            tips = WireFormatNano.EMPTY_BYTES;
            androidver = WireFormatNano.EMPTY_BYTES;
            cloudUrl = WireFormatNano.EMPTY_BYTES;
            localAndroidUrl = WireFormatNano.EMPTY_BYTES;
            localAndroidFileid = WireFormatNano.EMPTY_BYTES;
            isUpgradePublish = false;
            isUpgradeDialog = false;
            isRedPoint = false;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 10 in order. The three flags are sent only when true, so false and
         * absent look the same to a reader.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.upgradeType != 0) {
                output.writeInt32(1, this.upgradeType);
            }
            if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.title);
            }
            if (!Arrays.equals(this.tips, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.tips);
            }
            if (!Arrays.equals(this.androidver, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.androidver);
            }
            if (!Arrays.equals(this.cloudUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.cloudUrl);
            }
            if (!Arrays.equals(this.localAndroidUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, this.localAndroidUrl);
            }
            if (!Arrays.equals(this.localAndroidFileid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, this.localAndroidFileid);
            }
            if (this.isUpgradePublish) {
                output.writeBool(8, this.isUpgradePublish);
            }
            if (this.isUpgradeDialog) {
                output.writeBool(9, this.isUpgradeDialog);
            }
            if (this.isRedPoint) {
                output.writeBool(10, this.isRedPoint);
            }
            super.writeTo(output);
        }

        /**
         * Each true flag adds 2 bytes, one tag byte and one value byte. Example: an upgradeType of
         * 1 and all three flags true give 2 + 2 + 2 + 2 = 8.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.upgradeType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.upgradeType);
            }
            if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.title);
            }
            if (!Arrays.equals(this.tips, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.tips);
            }
            if (!Arrays.equals(this.androidver, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.androidver);
            }
            if (!Arrays.equals(this.cloudUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.cloudUrl);
            }
            if (!Arrays.equals(this.localAndroidUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, this.localAndroidUrl);
            }
            if (!Arrays.equals(this.localAndroidFileid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(7, this.localAndroidFileid);
            }
            if (this.isUpgradePublish) {
                size += CodedOutputByteBufferNano.computeBoolSize(8, this.isUpgradePublish);
            }
            if (this.isUpgradeDialog) {
                size += CodedOutputByteBufferNano.computeBoolSize(9, this.isUpgradeDialog);
            }
            if (this.isRedPoint) {
                size += CodedOutputByteBufferNano.computeBoolSize(10, this.isRedPoint);
            }
            return size;
        }

        /**
         * Tags 64, 72 and 80 are fields 8 to 10 as varints. readBool treats any nonzero value as
         * true.
         */
        @Override
        public ClientUpgradeMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.upgradeType = input.readInt32();
                        break;
                    }
                    case 18: {
                        this.title = input.readBytes();
                        break;
                    }
                    case 26: {
                        this.tips = input.readBytes();
                        break;
                    }
                    case 34: {
                        this.androidver = input.readBytes();
                        break;
                    }
                    case 42: {
                        this.cloudUrl = input.readBytes();
                        break;
                    }
                    case 50: {
                        this.localAndroidUrl = input.readBytes();
                        break;
                    }
                    case 58: {
                        this.localAndroidFileid = input.readBytes();
                        break;
                    }
                    case 64: {
                        this.isUpgradePublish = input.readBool();
                        break;
                    }
                    case 72: {
                        this.isUpgradeDialog = input.readBool();
                        break;
                    }
                    case 80: {
                        this.isRedPoint = input.readBool();
                        break;
                    }
                }
            }
        }

        public static ClientUpgradeMessage parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ClientUpgradeMessage(), data);
        }

        public static ClientUpgradeMessage parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new ClientUpgradeMessage().mergeFrom(input);
        }

        private static volatile ClientUpgradeMessage[] _emptyArray;

        public static ClientUpgradeMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ClientUpgradeMessage[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 云服务开通提示
     */
    final class CloudServiceOpenTips extends ExtendableMessageNano<CloudServiceOpenTips> {

        /**
         * Has no fields of its own, so a fresh instance serializes to zero bytes.
         */
        public CloudServiceOpenTips() {
            clear();
        }

        /**
         * The message can hold only unknown fields and extensions, so dropping unknownFieldData
         * empties it completely.
         */
        public CloudServiceOpenTips clear() {
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes nothing but the preserved unknown fields and extensions.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        /**
         * Every tag except 0 goes to the default branch and is stored raw, so every field in the
         * input is kept and written back by writeTo.
         */
        @Override
        public CloudServiceOpenTips mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static CloudServiceOpenTips parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CloudServiceOpenTips(), data);
        }

        public static CloudServiceOpenTips parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new CloudServiceOpenTips().mergeFrom(input);
        }

        private static volatile CloudServiceOpenTips[] _emptyArray;

        public static CloudServiceOpenTips[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CloudServiceOpenTips[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 云服务电脑登录提示
     */
    final class CloudServicePCLoginTips extends ExtendableMessageNano<CloudServicePCLoginTips> {

        /**
         * Like CloudServiceOpenTips, has no declared fields, so a fresh instance serializes to
         * zero bytes.
         */
        public CloudServicePCLoginTips() {
            clear();
        }

        /**
         * Dropping unknownFieldData removes everything this message can hold.
         */
        public CloudServicePCLoginTips clear() {
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        /**
         * No field cases exist, so all input fields are kept as unknown fields until an end-group
         * tag or the end of input.
         */
        @Override
        public CloudServicePCLoginTips mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static CloudServicePCLoginTips parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CloudServicePCLoginTips(), data);
        }

        public static CloudServicePCLoginTips parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new CloudServicePCLoginTips().mergeFrom(input);
        }

        private static volatile CloudServicePCLoginTips[] _emptyArray;

        public static CloudServicePCLoginTips[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CloudServicePCLoginTips[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 消息中的链接
     */
    final class ExtraMessageLink extends ExtendableMessageNano<ExtraMessageLink> {

        /**
         * 链接
         */
        public LinkItem[] items;

        /**
         * Starts with no link items, using LinkItem's shared empty array.
         */
        public ExtraMessageLink() {
            clear();
        }

        /**
         * Drops all items by pointing at the shared empty array, without clearing the old LinkItem
         * objects.
         */
        public ExtraMessageLink clear() {
            items = LinkItem.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes each non-null LinkItem as a repeated field 1 entry in order, leaving null slots
         * out.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    LinkItem element = this.items[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * A LinkItem with linkType 0 sizes to 0 but still adds 2 bytes here, one tag byte and one
         * zero length. A default item therefore stays in the list rather than vanishing.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    LinkItem element = this.items[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        /**
         * Parsing appends LinkItems after those already held.
         */
        @Override
        public ExtraMessageLink mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        // Counts and rewinds the run of tag 10 entries. All but the last are
                        // followed by readTag and the last is not, so the tag after the run
                        // reaches the outer loop.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.items == null ? 0 : this.items.length;
                        LinkItem[] newArray = new LinkItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.items, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new LinkItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new LinkItem();
                        input.readMessage(newArray[i]);
                        this.items = newArray;
                        break;
                    }
                }
            }
        }

        public static ExtraMessageLink parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ExtraMessageLink(), data);
        }

        public static ExtraMessageLink parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new ExtraMessageLink().mergeFrom(input);
        }

        private static volatile ExtraMessageLink[] _emptyArray;

        public static ExtraMessageLink[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ExtraMessageLink[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * 一个链接
         */
        public static final class LinkItem extends ExtendableMessageNano<LinkItem> {

            /**
             * 链接类型
             */
            public int linkType;

            /**
             * Starts with linkType 0, which writeTo omits.
             */
            public LinkItem() {
                clear();
            }

            /**
             * Resets linkType and drops unknown fields.
             */
            public LinkItem clear() {
                linkType = 0;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            /**
             * linkType is int32, so a negative value costs ten bytes on the wire.
             */
            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if (this.linkType != 0) {
                    output.writeInt32(1, this.linkType);
                }
                super.writeTo(output);
            }

            @Override
            public int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (this.linkType != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, this.linkType);
                }
                return size;
            }

            /**
             * Tag 8 is field 1 as a varint, and other tags are kept raw.
             */
            @Override
            public LinkItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                            this.linkType = input.readInt32();
                            break;
                        }
                    }
                }
            }

            public static LinkItem parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new LinkItem(), data);
            }

            public static LinkItem parseFrom(final CodedInputByteBufferNano input) throws IOException {
                return new LinkItem().mergeFrom(input);
            }

            private static volatile LinkItem[] _emptyArray;

            /**
             * ExtraMessageLink.clear uses this as its default, so every ExtraMessageLink without
             * items shares this one array. It is built once, under the library-wide lock, on the
             * first call.
             */
            public static LinkItem[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new LinkItem[0];
                        }
                    }
                }
                return _emptyArray;
            }
        }
    }

    /**
     * 超级管理员汇报
     */
    final class JobSummarySuperAdminMsg extends ExtendableMessageNano<JobSummarySuperAdminMsg> {

        /**
         * Has no declared fields, so a fresh instance serializes to zero bytes.
         */
        public JobSummarySuperAdminMsg() {
            clear();
        }

        /**
         * Dropping unknownFieldData removes everything this message can hold.
         */
        public JobSummarySuperAdminMsg clear() {
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        /**
         * Every field read is stored as unknown and written back unchanged in content by writeTo.
         */
        @Override
        public JobSummarySuperAdminMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static JobSummarySuperAdminMsg parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new JobSummarySuperAdminMsg(), data);
        }

        public static JobSummarySuperAdminMsg parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new JobSummarySuperAdminMsg().mergeFrom(input);
        }

        private static volatile JobSummarySuperAdminMsg[] _emptyArray;

        public static JobSummarySuperAdminMsg[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new JobSummarySuperAdminMsg[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 图文消息中的一段
     */
    final class Message extends ExtendableMessageNano<Message> {
        /** What the part is: 0 a piece of text. */
        public int contentType;
        /** The part itself: a text part's UTF-8 text. */
        public byte[] content;

        /**
         * Starts as an empty part, with contentType 0 and no content.
         */
        public Message() {
            clear();
        }

        /**
         * Resets both fields. A part with contentType 0 and empty content writes nothing.
         */
        public Message clear() {
            contentType = 0;
            content = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * contentType is encoded as uint32 and omitted when 0, so a part whose contentType is 0 is
         * sent with its content only.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.contentType != 0) {
                output.writeUInt32(1, this.contentType);
            }
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.content);
            }
            super.writeTo(output);
        }

        /**
         * Example: a contentType of 1 and 5 bytes of content give 1 + 1 and 1 + 1 + 5, 9 in all.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.contentType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.contentType);
            }
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.content);
            }
            return size;
        }

        /**
         * The cases come before default here, and the order of labels does not affect matching.
         * Tag 8 is field 1 as a varint, and 18 is field 2 as bytes.
         */
        @Override
        public Message mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.contentType = input.readUInt32();
                        break;
                    }
                    case 18: {
                        this.content = input.readBytes();
                        break;
                    }
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static Message parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Message(), data);
        }

        public static Message parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new Message().mergeFrom(input);
        }

        private static volatile Message[] _emptyArray;

        /**
         * RichMessage.clear uses this as its default, so every RichMessage with no parts shares
         * this one array. It is built once, under the library-wide lock, on the first call.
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
     * 外部文件发送失败
     */
    final class OutFileSendFailMsg extends ExtendableMessageNano<OutFileSendFailMsg> {

        /**
         * Has no declared fields, so a fresh instance serializes to zero bytes.
         */
        public OutFileSendFailMsg() {
            clear();
        }

        /**
         * Dropping unknownFieldData removes everything this message can hold.
         */
        public OutFileSendFailMsg clear() {
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        /**
         * All tags other than 0 are stored raw by the default branch.
         */
        @Override
        public OutFileSendFailMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static OutFileSendFailMsg parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new OutFileSendFailMsg(), data);
        }

        public static OutFileSendFailMsg parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new OutFileSendFailMsg().mergeFrom(input);
        }

        private static volatile OutFileSendFailMsg[] _emptyArray;

        public static OutFileSendFailMsg[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new OutFileSendFailMsg[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 通知消息
     */
    final class RTXNotifyMessage extends ExtendableMessageNano<RTXNotifyMessage> {

        /**
         * 操作者vid
         */
        public long vid;

        /**
         * Starts with vid 0, which writeTo omits.
         */
        public RTXNotifyMessage() {
            clear();
        }

        /**
         * Resets vid and drops unknown fields.
         */
        public RTXNotifyMessage clear() {
            vid = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * vid is uint64, and a zero vid is not sent.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.vid != 0L) {
                output.writeUInt64(1, this.vid);
            }
            super.writeTo(output);
        }

        /**
         * Example: a vid of 1 sizes to 2, and Long.MAX_VALUE takes 1 + 9 = 10.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.vid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.vid);
            }
            return size;
        }

        /**
         * Tag 8 is field 1 as a varint, read with readUInt64.
         */
        @Override
        public RTXNotifyMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.vid = input.readUInt64();
                        break;
                    }
                }
            }
        }

        public static RTXNotifyMessage parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RTXNotifyMessage(), data);
        }

        public static RTXNotifyMessage parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new RTXNotifyMessage().mergeFrom(input);
        }

        private static volatile RTXNotifyMessage[] _emptyArray;

        public static RTXNotifyMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RTXNotifyMessage[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 申请分享卡片
     */
    final class ShareApplyCard extends ExtendableMessageNano<ShareApplyCard> {

        /**
         * 标题
         */
        public byte[] title;

        /**
         * 描述
         */
        public byte[] description;

        /**
         * Starts with an empty title and an empty description.
         */
        public ShareApplyCard() {
            clear();
        }

        /**
         * Resets both text fields and drops unknown fields.
         */
        public ShareApplyCard clear() {
            title = WireFormatNano.EMPTY_BYTES;
            description = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Both fields are raw bytes, each written only when non-empty, in field order.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.title);
            }
            if (!Arrays.equals(this.description, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.description);
            }
            super.writeTo(output);
        }

        /**
         * Example: a title of 8 bytes and a description of 130 bytes give 1 + 1 + 8 and 1 + 2 +
         * 130, since 130 needs a two-byte length, 143 in all.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.title);
            }
            if (!Arrays.equals(this.description, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.description);
            }
            return size;
        }

        /**
         * Tags 10 and 18 are fields 1 and 2 as bytes. A repeated tag replaces the earlier value.
         */
        @Override
        public ShareApplyCard mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.title = input.readBytes();
                        break;
                    }
                    case 18: {
                        this.description = input.readBytes();
                        break;
                    }
                }
            }
        }

        public static ShareApplyCard parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ShareApplyCard(), data);
        }

        public static ShareApplyCard parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new ShareApplyCard().mergeFrom(input);
        }

        private static volatile ShareApplyCard[] _emptyArray;

        public static ShareApplyCard[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ShareApplyCard[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 审批分享卡片
     */
    final class ShareApproveCard extends ExtendableMessageNano<ShareApproveCard> {

        /**
         * 第一行文字
         */
        public byte[] row1;

        /**
         * Starts with an empty row1.
         */
        public ShareApproveCard() {
            clear();
        }

        /**
         * Resets row1 and drops unknown fields.
         */
        public ShareApproveCard clear() {
            row1 = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * row1 is written as field 1 only when non-empty.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.row1, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.row1);
            }
            super.writeTo(output);
        }

        /**
         * Example: a row1 of 12 bytes sizes to 1 + 1 + 12 = 14.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.row1, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.row1);
            }
            return size;
        }

        /**
         * Tag 10 is field 1 as bytes, and other tags are kept raw.
         */
        @Override
        public ShareApproveCard mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.row1 = input.readBytes();
                        break;
                    }
                }
            }
        }

        public static ShareApproveCard parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ShareApproveCard(), data);
        }

        public static ShareApproveCard parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new ShareApproveCard().mergeFrom(input);
        }

        private static volatile ShareApproveCard[] _emptyArray;

        public static ShareApproveCard[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ShareApproveCard[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 小程序消息
     */
    final class WeAppMessage extends ExtendableMessageNano<WeAppMessage> {

        /**
         * 标题
         */
        public String title;

        /**
         * 小程序名称
         */
        public String appName;

        /**
         * 缩略图地址或本地路径
         */
        public String thumbUrl;

        /**
         * 缩略图文件id
         */
        public String thumbFileId;

        /**
         * 缩略图大小
         */
        public int thumbSize;

        /**
         * 缩略图下载密钥
         */
        public String thumbAESKey;

        /**
         * Starts with every string set to "" and thumbSize at 0.
         */
        public WeAppMessage() {
            clear();
        }

        /**
         * Resets the strings to "", which writeTo treats as unset, so an empty string and an
         * absent one read back the same.
         */
        public WeAppMessage clear() {
            title = "";
            appName = "";
            thumbUrl = "";
            thumbFileId = "";
            thumbSize = 0;
            thumbAESKey = "";
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Unlike most messages here, the text fields are Strings, which writeString encodes as
         * UTF-8. thumbSize uses uint32, so a negative int is sent as its unsigned value in five
         * bytes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.title.equals("")) {
                output.writeString(1, this.title);
            }
            if (!this.appName.equals("")) {
                output.writeString(2, this.appName);
            }
            if (!this.thumbUrl.equals("")) {
                output.writeString(3, this.thumbUrl);
            }
            if (!this.thumbFileId.equals("")) {
                output.writeString(4, this.thumbFileId);
            }
            if (this.thumbSize != 0) {
                output.writeUInt32(5, this.thumbSize);
            }
            if (!this.thumbAESKey.equals("")) {
                output.writeString(6, this.thumbAESKey);
            }
            super.writeTo(output);
        }

        /**
         * computeStringSize counts UTF-8 bytes. Example: the title "Hi" and a thumbSize of 1024
         * give 1 + 1 + 2 and 1 + 2, 7 in all.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.title);
            }
            if (!this.appName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.appName);
            }
            if (!this.thumbUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.thumbUrl);
            }
            if (!this.thumbFileId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.thumbFileId);
            }
            if (this.thumbSize != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, this.thumbSize);
            }
            if (!this.thumbAESKey.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.thumbAESKey);
            }
            return size;
        }

        /**
         * Tags 10 to 34 and 50 are the string fields 1 to 4 and 6, and 40 is field 5 as a varint.
         */
        @Override
        public WeAppMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        // readString decodes UTF-8, and a later tag 10 replaces the earlier title.
                        this.title = input.readString();
                        break;
                    }
                    case 18: {
                        this.appName = input.readString();
                        break;
                    }
                    case 26: {
                        this.thumbUrl = input.readString();
                        break;
                    }
                    case 34: {
                        this.thumbFileId = input.readString();
                        break;
                    }
                    case 40: {
                        this.thumbSize = input.readUInt32();
                        break;
                    }
                    case 50: {
                        this.thumbAESKey = input.readString();
                        break;
                    }
                }
            }
        }

        public static WeAppMessage parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new WeAppMessage(), data);
        }

        public static WeAppMessage parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new WeAppMessage().mergeFrom(input);
        }

        private static volatile WeAppMessage[] _emptyArray;

        public static WeAppMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WeAppMessage[0];
                    }
                }
            }
            return _emptyArray;
        }
    }
}
