package com.tencent.weworklocal.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/**
 * Conversation messages of the local foundation layer. So far only the conversation record that
 * IWeworkServiceApi hands to the core; further messages and fields join as their callers do.
 */
public interface WwConversation {

    /**
     * 会话信息
     */
    final class Conversation extends ExtendableMessageNano<Conversation> {

        /**
         * 本地会话id
         */
        public long id;

        /**
         * 服务端会话id
         */
        public long remoteId;

        /**
         * 会话类型
         */
        public int type;

        /**
         * 会话名称
         */
        public String name;

        public Conversation() {
            clear();
        }

        public Conversation clear() {
            id = 0L;
            remoteId = 0L;
            type = 0;
            name = "";
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.id != 0L) {
                output.writeUInt64(1, this.id);
            }
            if (this.remoteId != 0L) {
                output.writeUInt64(2, this.remoteId);
            }
            if (this.type != 0) {
                output.writeInt32(3, this.type);
            }
            if (!this.name.equals("")) {
                output.writeString(4, this.name);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.id);
            }
            if (this.remoteId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.remoteId);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.type);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.name);
            }
            return size;
        }

        @Override
        public Conversation mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.id = input.readUInt64();
                        break;
                    }
                    case 16: {
                        this.remoteId = input.readUInt64();
                        break;
                    }
                    case 24: {
                        this.type = input.readInt32();
                        break;
                    }
                    case 34: {
                        this.name = input.readString();
                        break;
                    }
                }
            }
        }

        public static Conversation parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Conversation(), data);
        }

        public static Conversation parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new Conversation().mergeFrom(input);
        }

        private static volatile Conversation[] _emptyArray;

        public static Conversation[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Conversation[0];
                    }
                }
            }
            return _emptyArray;
        }
    }
}
