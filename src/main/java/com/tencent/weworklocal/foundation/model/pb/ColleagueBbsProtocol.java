/*
 * Defines forum post and comment messages for the protobuf nano wire format, each with the same
 * clear, writeTo, computeSerializedSize, mergeFrom and parseFrom cycle. Data nests: a
 * PostCommentInfo holds a PostCommentId, which holds a BBSPostId, and each level writes and reads
 * the next as a length-prefixed sub-message. Fields still at their defaults (null, 0, "", false)
 * are skipped on write, so they read back the same as unset fields. Unknown fields are kept in
 * unknownFieldData and written back out by the superclass, so unrecognised data survives a parse
 * and reserialise.
 */
package com.tencent.weworklocal.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Colleague forum posts and comments of the local foundation layer.
 */
public interface ColleagueBbsProtocol {

    /**
     * 帖子id
     */
    final class BBSPostId extends ExtendableMessageNano<BBSPostId> {

        /**
         * Every constructor runs clear(), so a new instance starts with defaults and no cached
         * size.
         */
        public BBSPostId() {
            clear();
        }

        public BBSPostId clear() {
            unknownFieldData = null;
            // A cachedSize of -1 marks the size as not yet computed, so the next size request
            // recomputes it instead of reusing a value from before the reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // BBSPostId declares no fields of its own, so its output is only the unknown fields
            // stored during parsing; a fresh instance writes zero bytes.
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // With no declared fields this equals the size of the stored unknown data, which is 0
            // for a new or cleared instance.
            int size = super.computeSerializedSize();
            return size;
        }

        @Override
        public BBSPostId mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Reads one tag at a time until the input ends; each tag is the field number shifted
            // left 3 bits, combined with a 3-bit wire type.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 means the input, or the length-limited span of an enclosing message,
                    // is used up.
                    case 0:
                        return this;
                    default: {
                        // storeUnknownField skips the field's bytes and records them so writeTo
                        // can re-emit them; it returns false on an end-group tag, which also ends
                        // this message.
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static BBSPostId parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            // Malformed or truncated bytes raise InvalidProtocolBufferNanoException instead of
            // returning a partial message.
            return MessageNano.mergeFrom(new BBSPostId(), data);
        }

        public static BBSPostId parseFrom(final CodedInputByteBufferNano input) throws IOException {
            // Consumes the stream until tag 0, so the caller must limit or position the stream to
            // exactly this message's bytes.
            return new BBSPostId().mergeFrom(input);
        }

        /**
         * Volatile so another thread never sees a half-published reference to the shared
         * zero-length array.
         */
        private static volatile BBSPostId[] _emptyArray;

        /**
         * Double-checked locking on the library-wide lazy-init lock creates the empty array once
         * and returns that same instance to all callers.
         */
        public static BBSPostId[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BBSPostId[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 评论id
     */
    final class PostCommentId extends ExtendableMessageNano<PostCommentId> {

        /**
         * 所属帖子
         */
        public BBSPostId postId;

        /**
         * 评论序号
         */
        public long commentId;

        public PostCommentId() {
            clear();
        }

        public PostCommentId clear() {
            postId = null;
            commentId = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A null postId writes nothing, and a parse of that output leaves postId null.
            if (this.postId != null) {
                // Writes tag 10, then the nested size as a varint length, then the nested bytes,
                // so the nested size has to be correct before writing.
                output.writeMessage(1, this.postId);
            }
            // A zero commentId is not written and reads back as 0, so zero cannot be told apart
            // from "not set".
            if (this.commentId != 0L) {
                // Encoded as an unsigned varint, so a negative long takes the full 10 bytes.
                output.writeUInt64(2, this.commentId);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // The conditions here must match writeTo exactly, or length prefixes in enclosing
            // messages would be wrong. Example: commentId 300 costs 1 tag byte plus 2 varint
            // bytes, so 3; adding an empty postId costs 1 tag plus 1 length byte, for a total of
            // 5.
            int size = super.computeSerializedSize();
            if (this.postId != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.postId);
            }
            if (this.commentId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.commentId);
            }
            return size;
        }

        @Override
        public PostCommentId mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2.
                    case 10: {
                        // The existing instance is reused, so if field 1 appears more than once
                        // the later occurrence merges into the earlier one instead of replacing
                        // it.
                        if (this.postId == null) {
                            this.postId = new BBSPostId();
                        }
                        input.readMessage(this.postId);
                        break;
                    }
                    // 16 is field 2 with wire type 0 (varint); if the field repeats, the last
                    // value read wins.
                    case 16: {
                        this.commentId = input.readUInt64();
                        break;
                    }
                }
            }
        }

        public static PostCommentId parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PostCommentId(), data);
        }

        public static PostCommentId parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new PostCommentId().mergeFrom(input);
        }

        private static volatile PostCommentId[] _emptyArray;

        public static PostCommentId[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PostCommentId[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 一条评论
     */
    final class PostCommentInfo extends ExtendableMessageNano<PostCommentInfo> {

        /**
         * 评论id
         */
        public PostCommentId id;

        /**
         * 评论内容
         */
        public String content;

        /**
         * clear() sets content to "" rather than null, which writeTo and computeSerializedSize
         * rely on.
         */
        public PostCommentInfo() {
            clear();
        }

        public PostCommentInfo clear() {
            id = null;
            content = "";
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.id != null) {
                output.writeMessage(1, this.id);
            }
            // Calls equals on content, so content must be non-null before writing; an empty string
            // is left out of the output.
            if (!this.content.equals("")) {
                output.writeString(2, this.content);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Example: an id holding only commentId 300 is 3 bytes, so field 1 costs 1 + 1 + 3 =
            // 5; content "abc" costs 1 tag + 1 length + 3 UTF-8 bytes = 5, for 10 in all.
            if (this.id != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.id);
            }
            if (!this.content.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.content);
            }
            return size;
        }

        @Override
        public PostCommentInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        if (this.id == null) {
                            this.id = new PostCommentId();
                        }
                        input.readMessage(this.id);
                        break;
                    }
                    // 18 is field 2 with wire type 2: (2 << 3) | 2; readString decodes the bytes
                    // as UTF-8 and replaces any earlier content.
                    case 18: {
                        this.content = input.readString();
                        break;
                    }
                }
            }
        }

        public static PostCommentInfo parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PostCommentInfo(), data);
        }

        public static PostCommentInfo parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new PostCommentInfo().mergeFrom(input);
        }

        private static volatile PostCommentInfo[] _emptyArray;

        public static PostCommentInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PostCommentInfo[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 帖子完整信息
     */
    final class PostCompleteInfo extends ExtendableMessageNano<PostCompleteInfo> {

        /**
         * 已关注
         */
        public boolean hasFollowed;

        /**
         * 已删除
         */
        public boolean isDeleted;

        public PostCompleteInfo() {
            clear();
        }

        public PostCompleteInfo clear() {
            hasFollowed = false;
            isDeleted = false;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Only true is written, so an instance with both flags false serialises to zero bytes.
            if (this.hasFollowed) {
                output.writeBool(1, this.hasFollowed);
            }
            if (this.isDeleted) {
                output.writeBool(2, this.isDeleted);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Each true flag costs 1 tag byte plus 1 value byte; with both true the encoding is 08
            // 01 10 01, 4 bytes.
            if (this.hasFollowed) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.hasFollowed);
            }
            if (this.isDeleted) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.isDeleted);
            }
            return size;
        }

        @Override
        public PostCompleteInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // 8 is field 1 as a varint; any nonzero varint reads as true.
                    case 8: {
                        this.hasFollowed = input.readBool();
                        break;
                    }
                    case 16: {
                        this.isDeleted = input.readBool();
                        break;
                    }
                }
            }
        }

        public static PostCompleteInfo parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PostCompleteInfo(), data);
        }

        /**
         * Reads until tag 0, as the other stream-based parseFrom methods do.
         */
        public static PostCompleteInfo parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new PostCompleteInfo().mergeFrom(input);
        }

        private static volatile PostCompleteInfo[] _emptyArray;

        /**
         * Same lazily created, shared zero-length array pattern as the other messages.
         */
        public static PostCompleteInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PostCompleteInfo[0];
                    }
                }
            }
            return _emptyArray;
        }
    }
}
