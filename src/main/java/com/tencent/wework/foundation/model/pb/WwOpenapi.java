/*
 * Defines seven message classes that convert to and from the protobuf nano wire format by one
 * shared pattern: the constructor calls clear, writeTo and computeSerializedSize emit or count
 * only non-default fields and then the stored unknown fields, and mergeFrom reads tags until input
 * ends. ChatIdToRoomIdReq carries a string and a uint64, and RoomIdToChatIdReq carries three
 * uint64 ids. FtnDocMsg, FtnFileMsg, FtnVideoMsg, LinkMsg and RichTextMsgAttach declare no fields,
 * so whatever they parse is kept as unknown data and written back without being interpreted. Each
 * class lazily caches one shared zero-length array of its own type.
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

/**
 * Open API messages of the SaaS foundation layer.
 */
public interface WwOpenapi {

    /**
     * 开放群id转群id
     */
    final class ChatIdToRoomIdReq extends ExtendableMessageNano<ChatIdToRoomIdReq> {

        /**
         * 开放群id
         */
        public String chatid;

        /**
         * 应用id
         */
        public long corpappid;

        /**
         * clear gives chatid a non-null empty string before writeTo, computeSerializedSize or
         * mergeFrom can touch it.
         */
        public ChatIdToRoomIdReq() {
            clear();
        }

        public ChatIdToRoomIdReq clear() {
            chatid = "";
            corpappid = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // An empty chatid is left out; otherwise it goes out as UTF-8 with a length prefix, so
            // a five-character ASCII id takes seven bytes: one tag, one length, five data.
            if (!this.chatid.equals("")) {
                output.writeString(1, this.chatid);
            }
            if (this.corpappid != 0L) {
                // A corpappid of 0 is omitted, so a reader sees the field as unset and keeps its
                // default of 0.
                output.writeUInt64(2, this.corpappid);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // These tests mirror writeTo, keeping the counted size equal to the written bytes.
            if (!this.chatid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.chatid);
            }
            if (this.corpappid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.corpappid);
            }
            return size;
        }

        @Override
        public ChatIdToRoomIdReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Tag 10 is field 1 length-delimited and tag 16 is field 2 as a varint; a tag of 0
                // means the input is used up.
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
                        // readString decodes the length-prefixed bytes as UTF-8 and replaces any
                        // earlier chatid.
                        this.chatid = input.readString();
                        break;
                    }
                    // If field 2 arrives with another wire type, such as tag 18, it falls to
                    // default and corpappid keeps its prior value.
                    case 16: {
                        this.corpappid = input.readUInt64();
                        break;
                    }
                }
            }
        }

        /**
         * An empty array gives an instance with chatid empty and corpappid 0; malformed bytes
         * raise InvalidProtocolBufferNanoException.
         */
        public static ChatIdToRoomIdReq parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ChatIdToRoomIdReq(), data);
        }

        /**
         * Reads from the stream's current position until readTag returns 0 or a group ends.
         */
        public static ChatIdToRoomIdReq parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new ChatIdToRoomIdReq().mergeFrom(input);
        }

        private static volatile ChatIdToRoomIdReq[] _emptyArray;

        /**
         * Builds one zero-length array on first use; the volatile field and the second null check
         * under the lock keep two threads from publishing different arrays, and the first check
         * skips the lock once it exists.
         */
        public static ChatIdToRoomIdReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ChatIdToRoomIdReq[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 群id转开放群id
     */
    final class RoomIdToChatIdReq extends ExtendableMessageNano<RoomIdToChatIdReq> {

        /**
         * 群id
         */
        public long roomid;

        /**
         * 应用id
         */
        public long corpappid;

        /**
         * 企业id
         */
        public long bindCorpid;

        public RoomIdToChatIdReq() {
            clear();
        }

        /**
         * Zero is the value writeTo treats as absent for all three ids.
         */
        public RoomIdToChatIdReq clear() {
            roomid = 0L;
            corpappid = 0L;
            bindCorpid = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Any non-zero id is written, including a negative one, which as uint64 takes ten
            // varint bytes.
            if (this.roomid != 0L) {
                output.writeUInt64(1, this.roomid);
            }
            if (this.corpappid != 0L) {
                output.writeUInt64(2, this.corpappid);
            }
            if (this.bindCorpid != 0L) {
                output.writeUInt64(3, this.bindCorpid);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // Example: roomid 1 with the other ids 0 counts two bytes, tag 8 and varint 1, plus
            // whatever stored unknown fields the superclass counts.
            int size = super.computeSerializedSize();
            if (this.roomid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.roomid);
            }
            if (this.corpappid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.corpappid);
            }
            if (this.bindCorpid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.bindCorpid);
            }
            return size;
        }

        @Override
        public RoomIdToChatIdReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Tags 8, 16 and 24 are fields 1, 2 and 3 as varints; any other tag, including one
                // of these numbers with another wire type, goes to storeUnknownField.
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
                        this.roomid = input.readUInt64();
                        break;
                    }
                    case 16: {
                        this.corpappid = input.readUInt64();
                        break;
                    }
                    case 24: {
                        this.bindCorpid = input.readUInt64();
                        break;
                    }
                }
            }
        }

        /**
         * Starts fresh, so ids missing from data come back as 0.
         */
        public static RoomIdToChatIdReq parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RoomIdToChatIdReq(), data);
        }

        public static RoomIdToChatIdReq parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new RoomIdToChatIdReq().mergeFrom(input);
        }

        private static volatile RoomIdToChatIdReq[] _emptyArray;

        /**
         * Every call after the first returns the same array object, so callers can compare it by
         * reference.
         */
        public static RoomIdToChatIdReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RoomIdToChatIdReq[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * FtnDocMsg
     */
    final class FtnDocMsg extends ExtendableMessageNano<FtnDocMsg> {

        public FtnDocMsg() {
            clear();
        }

        /**
         * With no declared fields, clearing drops only stored unknown data and the cached size.
         */
        public FtnDocMsg clear() {
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Output is exactly the unknown fields stored by mergeFrom, so the bytes pass through
            // without being read as fields.
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // Zero for a fresh instance; otherwise the bytes of the stored unknown fields.
            int size = super.computeSerializedSize();
            return size;
        }

        @Override
        public FtnDocMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // No field cases exist, so every tag other than 0 goes to storeUnknownField, which
                // keeps its raw bytes.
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
         * Parsing an empty array gives an instance that writes zero bytes.
         */
        public static FtnDocMsg parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FtnDocMsg(), data);
        }

        public static FtnDocMsg parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new FtnDocMsg().mergeFrom(input);
        }

        private static volatile FtnDocMsg[] _emptyArray;

        public static FtnDocMsg[] emptyArray() {
            if (_emptyArray == null) {
                // The lock is the library-wide InternalNano.LAZY_INIT_LOCK, shared with the other
                // classes here, so first calls from different classes wait on each other briefly.
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FtnDocMsg[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * FtnFileMsg
     */
    final class FtnFileMsg extends ExtendableMessageNano<FtnFileMsg> {

        public FtnFileMsg() {
            clear();
        }

        public FtnFileMsg clear() {
            // Since the message holds nothing else, dropping unknownFieldData leaves it completely
            // empty.
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A constructed instance writes nothing until mergeFrom has stored tags.
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        @Override
        public FtnFileMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // The loop never assigns a field; it ends at end of input, tag 0, or when
            // storeUnknownField reports a group end.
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
         * A bad varint or length inside data raises InvalidProtocolBufferNanoException instead of
         * returning a partial message.
         */
        public static FtnFileMsg parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FtnFileMsg(), data);
        }

        public static FtnFileMsg parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new FtnFileMsg().mergeFrom(input);
        }

        private static volatile FtnFileMsg[] _emptyArray;

        public static FtnFileMsg[] emptyArray() {
            // The unsynchronized null check lets later calls skip the lock entirely.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FtnFileMsg[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * FtnVideoMsg
     */
    final class FtnVideoMsg extends ExtendableMessageNano<FtnVideoMsg> {

        public FtnVideoMsg() {
            clear();
        }

        /**
         * Resetting cachedSize matters here because the unknown data it measured has just been
         * dropped.
         */
        public FtnVideoMsg clear() {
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
            // The count covers only data kept by mergeFrom, so it equals the length of the tags
            // and values stored.
            int size = super.computeSerializedSize();
            return size;
        }

        @Override
        public FtnVideoMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // A second mergeFrom on the same instance adds its tags to those already stored, since
            // nothing clears unknownFieldData first.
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

        public static FtnVideoMsg parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FtnVideoMsg(), data);
        }

        /**
         * Builds a fresh instance, so no tags from an earlier parse are carried over.
         */
        public static FtnVideoMsg parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new FtnVideoMsg().mergeFrom(input);
        }

        private static volatile FtnVideoMsg[] _emptyArray;

        public static FtnVideoMsg[] emptyArray() {
            // A zero-length array has no elements to change, so one shared instance serves every
            // caller.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FtnVideoMsg[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * LinkMsg
     */
    final class LinkMsg extends ExtendableMessageNano<LinkMsg> {

        public LinkMsg() {
            clear();
        }

        /**
         * Calling clear before reuse discards tags merged earlier; without it they would be
         * written again.
         */
        public LinkMsg clear() {
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // With nothing stored, this writes zero bytes and leaves the output position
            // unchanged.
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        @Override
        public LinkMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Even a tag such as 8 is stored as unknown here, because this class matches no field
            // numbers.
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
         * The result holds data's tags as unknown fields, so writing it writes their tags and
         * values back.
         */
        public static LinkMsg parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LinkMsg(), data);
        }

        public static LinkMsg parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new LinkMsg().mergeFrom(input);
        }

        private static volatile LinkMsg[] _emptyArray;

        /**
         * Returns the cached array once set, without taking the lock.
         */
        public static LinkMsg[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LinkMsg[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * RichTextMsgAttach
     */
    final class RichTextMsgAttach extends ExtendableMessageNano<RichTextMsgAttach> {

        public RichTextMsgAttach() {
            clear();
        }

        /**
         * As in the other fieldless classes here, the only state to reset is unknown data and the
         * cached size.
         */
        public RichTextMsgAttach clear() {
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Anything written comes from the superclass, which emits the unknown fields held in
            // unknownFieldData.
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        @Override
        public RichTextMsgAttach mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Returns this instance when input ends, so callers can chain the call.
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
         * Wraps data in a fresh instance; malformed input raises
         * InvalidProtocolBufferNanoException.
         */
        public static RichTextMsgAttach parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RichTextMsgAttach(), data);
        }

        public static RichTextMsgAttach parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new RichTextMsgAttach().mergeFrom(input);
        }

        private static volatile RichTextMsgAttach[] _emptyArray;

        /**
         * The array is created once per class, not per call.
         */
        public static RichTextMsgAttach[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RichTextMsgAttach[0];
                    }
                }
            }
            return _emptyArray;
        }
    }
}
