/*
 * Encodes and decodes file security check data as protobuf nano messages. FileCheckChainsReq is
 * the outermost: it holds conversation and message ids, a bool, a list of UploadParam entries
 * naming local files with a task id, and a nested CheckFileSecurityReq. That request lists
 * CheckFileInfo records and one CheckSceneInfo, which names a FileUserInfo sender and a list of
 * FileUserInfo receivers. CheckFileStatus is not nested by any message here, and CustomUserList
 * declares no fields. Every class clears to defaults, skips default values identically in
 * writeTo() and computeSerializedSize(), and in mergeFrom() appends repeated fields and merges
 * sub-messages.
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
import java.util.Arrays;

/**
 * File security check messages of the local foundation layer.
 */
public interface Crtxcgi {

    /**
     * 文件检查链请求
     */
    final class FileCheckChainsReq extends ExtendableMessageNano<FileCheckChainsReq> {

        /**
         * 会话id
         */
        public long conversationId;

        /**
         * 消息id
         */
        public long messageId;

        /**
         * 是否云服务会话
         */
        public boolean isSaas;

        /**
         * 需上传检查的本地文件
         */
        public UploadParam[] uploadPathList;

        /**
         * 检查请求
         */
        public CheckFileSecurityReq reqInfo;

        /**
         * Calls clear() so uploadPathList starts as the shared empty array rather than null and
         * reqInfo starts absent.
         */
        public FileCheckChainsReq() {
            clear();
        }

        /**
         * Resets all five fields to the values writeTo omits; after this the upload list is a
         * zero-length array, so its length can be read without a null check.
         */
        public FileCheckChainsReq clear() {
            conversationId = 0L;
            messageId = 0L;
            isSaas = false;
            uploadPathList = UploadParam.emptyArray();
            reqInfo = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Fields are emitted in ascending number order, each only when it differs from its
         * default: zero ids, false, an empty list and a null request all produce no bytes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // writeUInt64 encodes the long's 64 bits as unsigned, so a negative id is written as a
            // ten-byte varint and reads back as the same negative long.
            if (this.conversationId != 0L) {
                output.writeUInt64(1, this.conversationId);
            }
            if (this.messageId != 0L) {
                output.writeUInt64(2, this.messageId);
            }
            if (this.isSaas) {
                output.writeBool(3, this.isSaas);
            }
            // Each non-null element becomes its own field-4 record with its own tag and length
            // prefix; null slots are skipped, so fewer records than the array length can be
            // written.
            if (this.uploadPathList != null && this.uploadPathList.length > 0) {
                for (int i = 0; i < this.uploadPathList.length; i++) {
                    UploadParam element = this.uploadPathList[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            // The nested request is written after the whole upload list, as field 5.
            if (this.reqInfo != null) {
                output.writeMessage(5, this.reqInfo);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // Must add exactly what writeTo emits, field by field and under the same default and
            // null checks, because the output buffer is sized from this total before any bytes are
            // written.
            int size = super.computeSerializedSize();
            if (this.conversationId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.conversationId);
            }
            if (this.messageId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.messageId);
            }
            if (this.isSaas) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.isSaas);
            }
            // Each element is sized on its own, tag and length prefix included, mirroring the
            // per-element writes; a list of three non-null entries adds three message sizes.
            if (this.uploadPathList != null && this.uploadPathList.length > 0) {
                for (int i = 0; i < this.uploadPathList.length; i++) {
                    UploadParam element = this.uploadPathList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                }
            }
            if (this.reqInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.reqInfo);
            }
            return size;
        }

        @Override
        public FileCheckChainsReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Loops until readTag yields 0 at end of input or at this message's length limit when
            // nested; fields may arrive in any order, scalars keep the last value read and the
            // list grows by appending.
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
                    // Tag 8 is field 1 as a varint (1 << 3 | 0); readUInt64 returns the raw 64
                    // bits, so an id of 2^63 or more shows as negative in the long.
                    case 8: {
                        this.conversationId = input.readUInt64();
                        break;
                    }
                    case 16: {
                        this.messageId = input.readUInt64();
                        break;
                    }
                    // Tag 24 is field 3 as a varint; readBool treats any nonzero varint as true.
                    case 24: {
                        this.isSaas = input.readBool();
                        break;
                    }
                    // Tag 34 is field 4, length-delimited (4 << 3 | 2).
                    // getRepeatedFieldArrayLength counts how many field-4 records follow back to
                    // back starting with this one, then rewinds, so the array is resized once per
                    // run instead of once per element.
                    case 34: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        // New records go after any entries already held, so merging two inputs
                        // concatenates their lists. Example: with 2 entries held and a run of 3
                        // records, newArray has 5 slots, slots 0 and 1 are copied and slots 2 to 4
                        // are filled below.
                        int i = this.uploadPathList == null ? 0 : this.uploadPathList.length;
                        UploadParam[] newArray = new UploadParam[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.uploadPathList, 0, newArray, 0, i);
                        }
                        // Each record except the last is followed by readTag, which consumes the
                        // tag 34 already counted; the last record is read after the loop without
                        // it, so the outer readTag sees whatever field follows the run. In the
                        // example the loop fills slots 2 and 3 and the final read fills slot 4.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new UploadParam();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new UploadParam();
                        input.readMessage(newArray[i]);
                        this.uploadPathList = newArray;
                        break;
                    }
                    // Tag 42 is field 5; the request object is created on first sight and reused
                    // afterwards, so a repeated field 5 merges into it.
                    case 42: {
                        if (this.reqInfo == null) {
                            this.reqInfo = new CheckFileSecurityReq();
                        }
                        input.readMessage(this.reqInfo);
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array; truncated or malformed data raises
         * InvalidProtocolBufferNanoException.
         */
        public static FileCheckChainsReq parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FileCheckChainsReq(), data);
        }

        /**
         * Reads from the stream until its end or a group-end tag into a new instance.
         */
        public static FileCheckChainsReq parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new FileCheckChainsReq().mergeFrom(input);
        }

        private static volatile FileCheckChainsReq[] _emptyArray;

        /**
         * Lazily builds one zero-length array under double-checked locking on the library's shared
         * lock; the volatile field makes it visible to other threads, and one instance serves
         * every caller because an empty array cannot be altered.
         */
        public static FileCheckChainsReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FileCheckChainsReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * 本地文件
         */
        public static final class UploadParam extends ExtendableMessageNano<UploadParam> {

            /**
             * 文件名
             */
            public String fileName;

            /**
             * 路径
             */
            public String filePath;

            /**
             * 任务id
             */
            public String taskId;

            /**
             * Starts all three strings at the empty string, the default value that writeTo omits.
             */
            public UploadParam() {
                clear();
            }

            public UploadParam clear() {
                fileName = "";
                filePath = "";
                taskId = "";
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                // Empty strings are the default and are omitted, so an empty name, path or task id
                // puts no bytes on the wire and still reads back as the empty string.
                if (!this.fileName.equals("")) {
                    output.writeString(1, this.fileName);
                }
                if (!this.filePath.equals("")) {
                    output.writeString(2, this.filePath);
                }
                if (!this.taskId.equals("")) {
                    output.writeString(3, this.taskId);
                }
                super.writeTo(output);
            }

            @Override
            public int computeSerializedSize() {
                // Adds the tag, length prefix and UTF-8 byte length for each non-empty string,
                // under the same conditions as writeTo; a 10-character ASCII name adds 12 bytes.
                int size = super.computeSerializedSize();
                if (!this.fileName.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(1, this.fileName);
                }
                if (!this.filePath.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(2, this.filePath);
                }
                if (!this.taskId.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(3, this.taskId);
                }
                return size;
            }

            @Override
            public UploadParam mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    // Tags 10, 18 and 26 are fields 1 to 3, all length-delimited strings; a
                    // repeated field overwrites the string read before it.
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
                            this.fileName = input.readString();
                            break;
                        }
                        case 18: {
                            this.filePath = input.readString();
                            break;
                        }
                        case 26: {
                            this.taskId = input.readString();
                            break;
                        }
                    }
                }
            }

            /**
             * Parses one upload entry from a complete byte array.
             */
            public static UploadParam parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new UploadParam(), data);
            }

            public static UploadParam parseFrom(final CodedInputByteBufferNano input) throws IOException {
                return new UploadParam().mergeFrom(input);
            }

            private static volatile UploadParam[] _emptyArray;

            /**
             * Shared zero-length array that clear() in FileCheckChainsReq assigns to the upload
             * list.
             */
            public static UploadParam[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new UploadParam[0];
                        }
                    }
                }
                return _emptyArray;
            }
        }
    }

    /**
     * 文件安全检查请求
     */
    final class CheckFileSecurityReq extends ExtendableMessageNano<CheckFileSecurityReq> {

        /**
         * 已上传的文件
         */
        public CheckFileInfo[] fileInfo;

        /**
         * 场景
         */
        public CheckSceneInfo sceneInfo;

        /**
         * 检查类型
         */
        public int checkType;

        public CheckFileSecurityReq() {
            clear();
        }

        /**
         * fileInfo gets the shared empty array and sceneInfo null; a checkType of 0 is the default
         * and is never sent.
         */
        public CheckFileSecurityReq clear() {
            fileInfo = CheckFileInfo.emptyArray();
            sceneInfo = null;
            checkType = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each non-null CheckFileInfo is written as a separate field-1 record; null entries
            // are dropped from the output.
            if (this.fileInfo != null && this.fileInfo.length > 0) {
                for (int i = 0; i < this.fileInfo.length; i++) {
                    CheckFileInfo element = this.fileInfo[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (this.sceneInfo != null) {
                output.writeMessage(2, this.sceneInfo);
            }
            // checkType is a signed int32; a negative value is sign-extended to 64 bits and takes
            // ten bytes on the wire.
            if (this.checkType != 0) {
                output.writeInt32(3, this.checkType);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // Mirrors writeTo: per-element message sizes for the file list, then the scene, then
            // the check type, each under the same condition.
            int size = super.computeSerializedSize();
            if (this.fileInfo != null && this.fileInfo.length > 0) {
                for (int i = 0; i < this.fileInfo.length; i++) {
                    CheckFileInfo element = this.fileInfo[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (this.sceneInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.sceneInfo);
            }
            if (this.checkType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.checkType);
            }
            return size;
        }

        @Override
        public CheckFileSecurityReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Same tag loop as the other messages; tag 10 is field 1, tag 18 field 2 and tag
                // 24 field 3 as a varint.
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
                        // Counts, copies and appends exactly as for the upload list in
                        // FileCheckChainsReq. Example: with fileInfo null or empty and a run of 1
                        // record, i is 0 and newArray has one slot, the loop body is skipped
                        // because 0 is not below 0, and only the final read runs.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.fileInfo == null ? 0 : this.fileInfo.length;
                        CheckFileInfo[] newArray = new CheckFileInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.fileInfo, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CheckFileInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new CheckFileInfo();
                        input.readMessage(newArray[i]);
                        this.fileInfo = newArray;
                        break;
                    }
                    case 18: {
                        // The scene is created on first sight and merged into afterwards, so its
                        // sender and receivers from later records combine with earlier ones.
                        if (this.sceneInfo == null) {
                            this.sceneInfo = new CheckSceneInfo();
                        }
                        input.readMessage(this.sceneInfo);
                        break;
                    }
                    case 24: {
                        // readInt32 keeps the low 32 bits of the varint, so a ten-byte negative
                        // encoding reads back as the same negative int.
                        this.checkType = input.readInt32();
                        break;
                    }
                }
            }
        }

        /**
         * Parses one security check request from a complete byte array, including its nested files
         * and scene.
         */
        public static CheckFileSecurityReq parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CheckFileSecurityReq(), data);
        }

        public static CheckFileSecurityReq parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new CheckFileSecurityReq().mergeFrom(input);
        }

        private static volatile CheckFileSecurityReq[] _emptyArray;

        public static CheckFileSecurityReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CheckFileSecurityReq[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 已上传文件
     */
    final class CheckFileInfo extends ExtendableMessageNano<CheckFileInfo> {

        /**
         * 文件id
         */
        public String fileId;

        /**
         * 加密密钥
         */
        public byte[] encryKey;

        /**
         * md5
         */
        public String fileMd5;

        /**
         * 文件名
         */
        public String fileName;

        /**
         * 大小
         */
        public long fileSize;

        /**
         * 类型
         */
        public byte[] fileType;

        public CheckFileInfo() {
            clear();
        }

        /**
         * Strings reset to empty, byte fields to the shared empty array and fileSize to 0, all of
         * which writeTo treats as absent.
         */
        public CheckFileInfo clear() {
            fileId = "";
            encryKey = WireFormatNano.EMPTY_BYTES;
            fileMd5 = "";
            fileName = "";
            fileSize = 0L;
            fileType = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Six fields go out in number order; strings are tested against the empty string, and
            // byte fields compare contents with Arrays.equals, so a zero-length array of any
            // identity is skipped.
            if (!this.fileId.equals("")) {
                output.writeString(1, this.fileId);
            }
            if (!Arrays.equals(this.encryKey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.encryKey);
            }
            if (!this.fileMd5.equals("")) {
                output.writeString(3, this.fileMd5);
            }
            if (!this.fileName.equals("")) {
                output.writeString(4, this.fileName);
            }
            // fileSize is a varint; a negative long would be written as ten bytes since the
            // encoding is unsigned.
            if (this.fileSize != 0L) {
                output.writeUInt64(5, this.fileSize);
            }
            if (!Arrays.equals(this.fileType, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, this.fileType);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.fileId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.fileId);
            }
            if (!Arrays.equals(this.encryKey, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.encryKey);
            }
            if (!this.fileMd5.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.fileMd5);
            }
            if (!this.fileName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.fileName);
            }
            if (this.fileSize != 0L) {
                // Example: a fileSize of 300 needs a two-byte varint after the one-byte tag 40, so
                // this adds 3.
                size += CodedOutputByteBufferNano.computeUInt64Size(5, this.fileSize);
            }
            if (!Arrays.equals(this.fileType, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, this.fileType);
            }
            return size;
        }

        @Override
        public CheckFileInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Tags 10, 26 and 34 carry strings for fields 1, 3 and 4; 18 and 50 carry bytes
                // for fields 2 and 6; 40 is field 5 as a varint. Any repeated field keeps the last
                // value read.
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
                        this.fileId = input.readString();
                        break;
                    }
                    case 18: {
                        this.encryKey = input.readBytes();
                        break;
                    }
                    case 26: {
                        this.fileMd5 = input.readString();
                        break;
                    }
                    case 34: {
                        this.fileName = input.readString();
                        break;
                    }
                    case 40: {
                        this.fileSize = input.readUInt64();
                        break;
                    }
                    case 50: {
                        this.fileType = input.readBytes();
                        break;
                    }
                }
            }
        }

        /**
         * Parses one file record from a complete byte array.
         */
        public static CheckFileInfo parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CheckFileInfo(), data);
        }

        public static CheckFileInfo parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new CheckFileInfo().mergeFrom(input);
        }

        private static volatile CheckFileInfo[] _emptyArray;

        /**
         * Shared zero-length array that CheckFileSecurityReq's clear() assigns to its file list.
         */
        public static CheckFileInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CheckFileInfo[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 检查场景
     */
    final class CheckSceneInfo extends ExtendableMessageNano<CheckSceneInfo> {

        /**
         * 1 发送，0 接收
         */
        public int sceneType;

        /**
         * 群聊id
         */
        public long roomId;

        /**
         * 群聊开放id
         */
        public byte[] chatId;

        /**
         * 发送者
         */
        public FileUserInfo sender;

        /**
         * 接收者
         */
        public FileUserInfo[] receiver;

        public CheckSceneInfo() {
            clear();
        }

        /**
         * receiver gets the shared empty array and sender null; sceneType 0, which the field
         * comment gives as receive, is the default and so is never written.
         */
        public CheckSceneInfo clear() {
            sceneType = 0;
            roomId = 0L;
            chatId = WireFormatNano.EMPTY_BYTES;
            sender = null;
            receiver = FileUserInfo.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A receive scene (0) emits no field 1 at all; a send scene (1) emits tag 8 followed
            // by the byte 1.
            if (this.sceneType != 0) {
                output.writeInt32(1, this.sceneType);
            }
            if (this.roomId != 0L) {
                output.writeUInt64(2, this.roomId);
            }
            // chatId is compared by content, so an empty chat id writes nothing.
            if (!Arrays.equals(this.chatId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.chatId);
            }
            if (this.sender != null) {
                output.writeMessage(4, this.sender);
            }
            // Receivers are written after the single sender record, one record per non-null entry;
            // null entries are skipped.
            if (this.receiver != null && this.receiver.length > 0) {
                for (int i = 0; i < this.receiver.length; i++) {
                    FileUserInfo element = this.receiver[i];
                    if (element != null) {
                        output.writeMessage(5, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // Mirrors writeTo field by field, including the per-receiver message sizes, so the two
            // totals stay equal.
            int size = super.computeSerializedSize();
            if (this.sceneType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.sceneType);
            }
            if (this.roomId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.roomId);
            }
            if (!Arrays.equals(this.chatId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.chatId);
            }
            if (this.sender != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.sender);
            }
            if (this.receiver != null && this.receiver.length > 0) {
                for (int i = 0; i < this.receiver.length; i++) {
                    FileUserInfo element = this.receiver[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                    }
                }
            }
            return size;
        }

        @Override
        public CheckSceneInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Tags 8 and 16 are fields 1 and 2 as varints and tag 26 is field 3 as bytes; a
                // repeated scalar keeps the last value read.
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
                        this.sceneType = input.readInt32();
                        break;
                    }
                    case 16: {
                        this.roomId = input.readUInt64();
                        break;
                    }
                    case 26: {
                        this.chatId = input.readBytes();
                        break;
                    }
                    case 34: {
                        // The sender is created on first sight and merged into if field 4 appears
                        // again, not replaced.
                        if (this.sender == null) {
                            this.sender = new FileUserInfo();
                        }
                        input.readMessage(this.sender);
                        break;
                    }
                    case 42: {
                        // Tag 42 is field 5, the receiver list; each run of consecutive records is
                        // counted, then appended after any receivers already held, so records
                        // split by other fields form separate runs kept in input order.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                        int i = this.receiver == null ? 0 : this.receiver.length;
                        FileUserInfo[] newArray = new FileUserInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.receiver, 0, newArray, 0, i);
                        }
                        // Example: with none held and a run of 2, the loop reads slot 0 and
                        // consumes the repeated tag, then slot 1 is read below without consuming
                        // the following tag.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new FileUserInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new FileUserInfo();
                        input.readMessage(newArray[i]);
                        this.receiver = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Parses one scene from a complete byte array, including its sender and receivers.
         */
        public static CheckSceneInfo parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CheckSceneInfo(), data);
        }

        public static CheckSceneInfo parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new CheckSceneInfo().mergeFrom(input);
        }

        private static volatile CheckSceneInfo[] _emptyArray;

        public static CheckSceneInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CheckSceneInfo[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 文件相关用户
     */
    final class FileUserInfo extends ExtendableMessageNano<FileUserInfo> {

        /**
         * 用户id
         */
        public byte[] userId;

        /**
         * 0 本企业，1 外部
         */
        public int userType;

        /**
         * 收发时间
         */
        public int sendReceiveTime;

        /**
         * 终端
         */
        public int termId;

        public FileUserInfo() {
            clear();
        }

        /**
         * userType 0, which the field comment marks as this corp, is the default and therefore
         * never sent.
         */
        public FileUserInfo clear() {
            userId = WireFormatNano.EMPTY_BYTES;
            userType = 0;
            sendReceiveTime = 0;
            termId = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // userId is compared by content; an empty id writes nothing for field 1.
            if (!Arrays.equals(this.userId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.userId);
            }
            if (this.userType != 0) {
                output.writeInt32(2, this.userType);
            }
            // Each int field is written only when nonzero, so a 0 time, type or terminal cannot be
            // told apart from an absent one after parsing.
            if (this.sendReceiveTime != 0) {
                output.writeInt32(3, this.sendReceiveTime);
            }
            if (this.termId != 0) {
                output.writeInt32(4, this.termId);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // Mirrors writeTo; a user with a 4-byte id and all three ints at zero adds only 6
            // bytes: tag, length and id.
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.userId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.userId);
            }
            if (this.userType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.userType);
            }
            if (this.sendReceiveTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.sendReceiveTime);
            }
            if (this.termId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.termId);
            }
            return size;
        }

        @Override
        public FileUserInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Tag 10 is field 1 as bytes; 16, 24 and 32 are fields 2 to 4 as varints.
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
                        this.userId = input.readBytes();
                        break;
                    }
                    case 16: {
                        this.userType = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.sendReceiveTime = input.readInt32();
                        break;
                    }
                    case 32: {
                        this.termId = input.readInt32();
                        break;
                    }
                }
            }
        }

        /**
         * Parses one user record from a complete byte array.
         */
        public static FileUserInfo parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FileUserInfo(), data);
        }

        public static FileUserInfo parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new FileUserInfo().mergeFrom(input);
        }

        private static volatile FileUserInfo[] _emptyArray;

        public static FileUserInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FileUserInfo[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 文件检查状态
     */
    final class CheckFileStatus extends ExtendableMessageNano<CheckFileStatus> {

        /**
         * 检查id
         */
        public long checkId;

        /**
         * 消息id
         */
        public long messageId;

        /**
         * 任务id（文件）
         */
        public String taskId;

        /**
         * 病毒检查状态
         */
        public int stateVirus;

        /**
         * 敏感信息检查状态
         */
        public int stateDlp;

        /**
         * 病毒检查说明
         */
        public byte[] virusErrorMessage;

        /**
         * 敏感信息检查说明
         */
        public byte[] dlpErrorMessage;

        public CheckFileStatus() {
            clear();
        }

        /**
         * All seven fields reset to zero, the empty string or the shared empty byte array, each a
         * value writeTo omits.
         */
        public CheckFileStatus clear() {
            checkId = 0L;
            messageId = 0L;
            taskId = "";
            stateVirus = 0;
            stateDlp = 0;
            virusErrorMessage = WireFormatNano.EMPTY_BYTES;
            dlpErrorMessage = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // checkId and messageId are unsigned 64-bit on the wire but held in signed longs; the
            // nonzero test also passes for negative values, so every nonzero id is written.
            if (this.checkId != 0L) {
                output.writeUInt64(1, this.checkId);
            }
            if (this.messageId != 0L) {
                output.writeUInt64(2, this.messageId);
            }
            if (!this.taskId.equals("")) {
                output.writeString(3, this.taskId);
            }
            // A state code of 0 is omitted, so a 0 state and a missing state parse to the same
            // value.
            if (this.stateVirus != 0) {
                output.writeInt32(4, this.stateVirus);
            }
            if (this.stateDlp != 0) {
                output.writeInt32(5, this.stateDlp);
            }
            // The two messages are raw bytes with no text decoding here; only a non-empty array is
            // written.
            if (!Arrays.equals(this.virusErrorMessage, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, this.virusErrorMessage);
            }
            if (!Arrays.equals(this.dlpErrorMessage, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, this.dlpErrorMessage);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // Mirrors writeTo's seven conditions in the same order so the size matches the bytes
            // written.
            int size = super.computeSerializedSize();
            if (this.checkId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.checkId);
            }
            if (this.messageId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.messageId);
            }
            if (!this.taskId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.taskId);
            }
            if (this.stateVirus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.stateVirus);
            }
            if (this.stateDlp != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.stateDlp);
            }
            if (!Arrays.equals(this.virusErrorMessage, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, this.virusErrorMessage);
            }
            if (!Arrays.equals(this.dlpErrorMessage, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(7, this.dlpErrorMessage);
            }
            return size;
        }

        @Override
        public CheckFileStatus mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Tags 8 and 16 are fields 1 and 2, 26 is the task id string, 32 and 40 the two
                // state varints, and 50 and 58 the two byte messages, fields 6 and 7 with wire
                // type 2.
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
                        this.checkId = input.readUInt64();
                        break;
                    }
                    case 16: {
                        this.messageId = input.readUInt64();
                        break;
                    }
                    case 26: {
                        this.taskId = input.readString();
                        break;
                    }
                    case 32: {
                        this.stateVirus = input.readInt32();
                        break;
                    }
                    case 40: {
                        this.stateDlp = input.readInt32();
                        break;
                    }
                    case 50: {
                        this.virusErrorMessage = input.readBytes();
                        break;
                    }
                    case 58: {
                        this.dlpErrorMessage = input.readBytes();
                        break;
                    }
                }
            }
        }

        /**
         * Parses one status record from a complete byte array.
         */
        public static CheckFileStatus parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CheckFileStatus(), data);
        }

        public static CheckFileStatus parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new CheckFileStatus().mergeFrom(input);
        }

        private static volatile CheckFileStatus[] _emptyArray;

        public static CheckFileStatus[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CheckFileStatus[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 自定义用户列表
     */
    final class CustomUserList extends ExtendableMessageNano<CustomUserList> {

        public CustomUserList() {
            clear();
        }

        public CustomUserList clear() {
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // No declared fields, so only the unknown fields retained from parsing are written.
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        @Override
        public CustomUserList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Every nonzero tag is stored as unknown data, so parsing and then writing this
            // message carries its input fields through.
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

        public static CustomUserList parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CustomUserList(), data);
        }

        public static CustomUserList parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new CustomUserList().mergeFrom(input);
        }

        private static volatile CustomUserList[] _emptyArray;

        public static CustomUserList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CustomUserList[0];
                    }
                }
            }
            return _emptyArray;
        }
    }
}
