/*
 * Holds one message record of ten fields and converts it to and from the protobuf nano wire
 * format. clear puts every field at its zero or empty value, and writeTo and computeSerializedSize
 * both skip a field while it holds that value, so a fresh record encodes to nothing beyond
 * preserved unknown fields. mergeFrom reads tags until input ends and routes each known tag to its
 * field, passing other tags to the superclass, which writes them back after the known fields. The
 * parseFrom helpers start from a new instance, while mergeFrom on an existing one overwrites only
 * the fields present in the input.
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * Message messages of the SaaS foundation layer; field numbers as in the local WwMessage.
 */
public interface WwMessage {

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
         * Running clear here gives content the shared empty array rather than the Java default of
         * null, so the empty-content tests in writeTo and computeSerializedSize see an array from
         * the start.
         */
        public Message() {
            clear();
        }

        public Message clear() {
            id = 0L;
            remoteId = 0L;
            conversationId = 0L;
            convType = 0;
            sender = 0L;
            contentType = 0;
            content = WireFormatNano.EMPTY_BYTES;
            sendTime = 0;
            state = 0;
            flag = 0;
            // Dropping unknownFieldData discards tags kept by an earlier mergeFrom, so a cleared
            // record no longer writes them back.
            unknownFieldData = null;
            // -1 marks the size as not yet computed, so the next size query recounts instead of
            // returning a value measured before the reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields go out in number order and each is skipped at 0, so after a round trip a
            // field that was 0 cannot be told apart from one never set.
            if (this.id != 0L) {
                // uint64 encoding treats the long as unsigned, so a negative id takes ten varint
                // bytes, while id 300 takes three: one tag byte and two varint bytes.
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
            // Arrays.equals compares contents, so any zero-length array counts as empty and is
            // left out, not only the shared constant.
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
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // Every test below must match its twin in writeTo; if they differ, the size reported
            // for this record no longer matches the bytes actually written.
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
                // Five bytes of content cost seven: one tag byte, one length byte and the five
                // data bytes.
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
            return size;
        }

        @Override
        public Message mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // A tag is the field number shifted left three bits plus the wire type, so 8 is
                // field 1 as a varint and 58 is 7 times 8 plus 2, field 7 length-delimited; a
                // known number sent with another wire type misses its case and is kept as unknown.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // storeUnknownField returns false when the tag closes a group, which ends
                        // this record.
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        // If a tag repeats, each read overwrites the field, so the last value
                        // wins.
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
                }
            }
        }

        /**
         * Throws InvalidProtocolBufferNanoException when data is malformed or truncated; an empty
         * array yields a record with all defaults.
         */
        public static Message parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Message(), data);
        }

        public static Message parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new Message().mergeFrom(input);
        }

        private static volatile Message[] _emptyArray;

        /**
         * Builds one zero-length array on first use with double-checked locking; the volatile
         * field makes the stored array visible to other threads, and later calls return the same
         * object.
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
}
