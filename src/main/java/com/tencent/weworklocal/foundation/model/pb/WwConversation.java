/*
 * Defines nano-protobuf message classes for a conversation record, its members, its extra data and
 * an archive notice. Each class can reset itself to defaults, serialize itself, report its encoded
 * size and parse. Conversation holds ConvMember entries, an Extras block and two WwMessage.Message
 * values, and Extras in turn holds a MsgAuditPopupInfo. Every writeTo skips fields that hold their
 * default value, and the matching computeSerializedSize skips exactly the same fields so the
 * reported size equals the bytes written. Each mergeFrom dispatches on the raw tag, appends to
 * repeated fields and merges into nested messages already present, so parsing into a non-cleared
 * instance combines old and new data.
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
 * Conversation messages of the local foundation layer.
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

        /**
         * 成员
         */
        public ConvMember[] members;

        /**
         * 管理员vid
         */
        public long[] admins;

        /**
         * 群主vid
         */
        public long ownerId;

        /**
         * 创建者vid
         */
        public long creatorId;

        /**
         * 创建时间（秒）
         */
        public long createTime;

        /**
         * 置顶
         */
        public boolean isStickied;

        /**
         * 未读数
         */
        public int unreadCount;

        /**
         * 免打扰
         */
        public boolean isShield;

        /**
         * 隐藏
         */
        public boolean isHidden;

        /**
         * 手动排序
         */
        public boolean isManualSort;

        /**
         * 加人需群主确认
         */
        public boolean confirmAddMember;

        /**
         * 最后一条消息
         */
        public WwMessage.Message lastMessage;

        /**
         * 草稿
         */
        public WwMessage.Message draft;

        /**
         * 扩展信息
         */
        public Extras extras;

        /**
         * 不活跃
         */
        public boolean isInactive;

        /**
         * 仅群主管理
         */
        public boolean isOwnerManagerOnly;

        /**
         * Calling clear here is what puts every field in its default state, so a fresh instance
         * serializes to zero bytes until something is set.
         */
        public Conversation() {
            clear();
        }

        /**
         * Resets every field to the value writeTo treats as absent: zero, false, an empty string,
         * a shared empty array or null. cachedSize of -1 marks the encoded size as not yet
         * computed, and unknownFieldData is dropped, so a cleared instance keeps nothing from an
         * earlier parse. Returns this so a call can be chained.
         */
        public Conversation clear() {
            id = 0L;
            remoteId = 0L;
            type = 0;
            name = "";
            members = ConvMember.emptyArray();
            admins = WireFormatNano.EMPTY_LONG_ARRAY;
            ownerId = 0L;
            creatorId = 0L;
            createTime = 0L;
            isStickied = false;
            unreadCount = 0;
            isShield = false;
            isHidden = false;
            isManualSort = false;
            confirmAddMember = false;
            lastMessage = null;
            draft = null;
            extras = null;
            isInactive = false;
            isOwnerManagerOnly = false;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Emits fields in ascending field-number order, each only when it differs from its cleared
         * default, then appends any unknown fields kept by an earlier parse.
         */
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
            // name must be non-null here, because equals is called on it; clear and mergeFrom only
            // ever assign non-null strings.
            if (!this.name.equals("")) {
                output.writeString(4, this.name);
            }
            // Each non-null member is written as its own length-delimited field 5 entry. Null
            // slots are skipped, so the decoded array can be shorter than the one written.
            if (this.members != null && this.members.length > 0) {
                for (int i = 0; i < this.members.length; i++) {
                    ConvMember element = this.members[i];
                    if (element != null) {
                        output.writeMessage(5, element);
                    }
                }
            }
            // admins are written unpacked: one tag and one varint per element, with no length
            // prefix. computeSerializedSize relies on this exact layout.
            if (this.admins != null && this.admins.length > 0) {
                for (int i = 0; i < this.admins.length; i++) {
                    output.writeUInt64(6, this.admins[i]);
                }
            }
            if (this.ownerId != 0L) {
                output.writeUInt64(7, this.ownerId);
            }
            if (this.creatorId != 0L) {
                output.writeUInt64(8, this.creatorId);
            }
            if (this.createTime != 0L) {
                output.writeUInt64(9, this.createTime);
            }
            if (this.isStickied) {
                output.writeBool(10, this.isStickied);
            }
            if (this.unreadCount != 0) {
                output.writeInt32(11, this.unreadCount);
            }
            if (this.isShield) {
                output.writeBool(12, this.isShield);
            }
            if (this.isHidden) {
                output.writeBool(13, this.isHidden);
            }
            if (this.isManualSort) {
                output.writeBool(14, this.isManualSort);
            }
            if (this.confirmAddMember) {
                output.writeBool(15, this.confirmAddMember);
            }
            // A nested message is written whenever the reference is non-null, even if all its
            // fields are default. In that case only a tag and a zero length go out, and the field
            // still decodes as a present, empty message.
            if (this.lastMessage != null) {
                output.writeMessage(16, this.lastMessage);
            }
            if (this.draft != null) {
                output.writeMessage(17, this.draft);
            }
            if (this.extras != null) {
                output.writeMessage(18, this.extras);
            }
            if (this.isInactive) {
                output.writeBool(19, this.isInactive);
            }
            if (this.isOwnerManagerOnly) {
                output.writeBool(20, this.isOwnerManagerOnly);
            }
            // Unknown fields go last, after every known field, so they survive a parse-then-write
            // round trip.
            super.writeTo(output);
        }

        /**
         * Must stay in step with writeTo field for field: the base class caches this result in
         * cachedSize, and the value is used as the length prefix when this message is nested. A
         * mismatch would corrupt the enclosing encoding.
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
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.type);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.name);
            }
            if (this.members != null && this.members.length > 0) {
                for (int i = 0; i < this.members.length; i++) {
                    ConvMember element = this.members[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                    }
                }
            }
            // Sizes the unpacked admins list as one tag byte per element plus each element's
            // varint length. The tag for field 6 with wire type 0 is 48, which fits in one byte.
            // Example: admins {5, 300} gives varint sizes 1 and 2, so dataSize 3, plus 2 tag
            // bytes, for 5 bytes.
            if (this.admins != null && this.admins.length > 0) {
                int dataSize = 0;
                int dataCount = 0;
                for (int i = 0; i < this.admins.length; i++) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.admins[i]);
                }
                size += dataSize;
                size += 1 * dataCount;
            }
            if (this.ownerId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(7, this.ownerId);
            }
            if (this.creatorId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(8, this.creatorId);
            }
            if (this.createTime != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(9, this.createTime);
            }
            if (this.isStickied) {
                size += CodedOutputByteBufferNano.computeBoolSize(10, this.isStickied);
            }
            if (this.unreadCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, this.unreadCount);
            }
            if (this.isShield) {
                size += CodedOutputByteBufferNano.computeBoolSize(12, this.isShield);
            }
            if (this.isHidden) {
                size += CodedOutputByteBufferNano.computeBoolSize(13, this.isHidden);
            }
            if (this.isManualSort) {
                size += CodedOutputByteBufferNano.computeBoolSize(14, this.isManualSort);
            }
            if (this.confirmAddMember) {
                size += CodedOutputByteBufferNano.computeBoolSize(15, this.confirmAddMember);
            }
            if (this.lastMessage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(16, this.lastMessage);
            }
            if (this.draft != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(17, this.draft);
            }
            if (this.extras != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(18, this.extras);
            }
            if (this.isInactive) {
                size += CodedOutputByteBufferNano.computeBoolSize(19, this.isInactive);
            }
            if (this.isOwnerManagerOnly) {
                size += CodedOutputByteBufferNano.computeBoolSize(20, this.isOwnerManagerOnly);
            }
            return size;
        }

        @Override
        public Conversation mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the input, which ends the parse normally.
                    case 0:
                        return this;
                    // Unrecognized tags are kept in unknownFieldData for writeTo to re-emit. When
                    // storeUnknownField returns false, parsing stops and the message is returned
                    // as read so far.
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // A tag is the field number shifted left by three, plus the wire type. Here 8
                    // is field 1 as a varint, 34 is field 4 length-delimited (4*8+2), and 42 is
                    // field 5 length-delimited.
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
                    case 42: {
                        // getRepeatedFieldArrayLength counts how many field 5 entries follow back
                        // to back, so the array grows once instead of once per element. Existing
                        // members are copied to the front and new ones appended after them.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                        int i = this.members == null ? 0 : this.members.length;
                        ConvMember[] newArray = new ConvMember[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.members, 0, newArray, 0, i);
                        }
                        // Between elements the repeated tag is consumed with readTag. After the
                        // last element no tag is read, because the outer loop's readTag picks up
                        // whatever follows.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ConvMember();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ConvMember();
                        input.readMessage(newArray[i]);
                        this.members = newArray;
                        break;
                    }
                    // Unpacked admins (tag 48, wire type 0), which is the form writeTo produces.
                    // These are appended to existing values in the same way as members.
                    case 48: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 48);
                        int i = this.admins == null ? 0 : this.admins.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.admins, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readUInt64();
                        this.admins = newArray;
                        break;
                    }
                    // Packed admins (tag 50): one length prefix followed by bare varints.
                    // pushLimit confines reads to that length. A first pass counts the varints,
                    // the position is rewound, and a second pass stores them, so the array is
                    // sized exactly once.
                    case 50: {
                        int limit = input.pushLimit(input.readRawVarint32());
                        int startPos = input.getPosition();
                        int arrayLength = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = this.admins == null ? 0 : this.admins.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.admins, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readUInt64();
                        }
                        this.admins = newArray;
                        // Restores the outer limit saved by pushLimit; without this, later fields
                        // of the conversation would be read as past the end.
                        input.popLimit(limit);
                        break;
                    }
                    case 56: {
                        this.ownerId = input.readUInt64();
                        break;
                    }
                    case 64: {
                        this.creatorId = input.readUInt64();
                        break;
                    }
                    case 72: {
                        this.createTime = input.readUInt64();
                        break;
                    }
                    case 80: {
                        this.isStickied = input.readBool();
                        break;
                    }
                    case 88: {
                        this.unreadCount = input.readInt32();
                        break;
                    }
                    case 96: {
                        this.isShield = input.readBool();
                        break;
                    }
                    case 104: {
                        this.isHidden = input.readBool();
                        break;
                    }
                    case 112: {
                        this.isManualSort = input.readBool();
                        break;
                    }
                    case 120: {
                        this.confirmAddMember = input.readBool();
                        break;
                    }
                    // Tag 130 is field 16 length-delimited and needs two varint bytes. An existing
                    // lastMessage is merged into rather than replaced, so a repeated field 16
                    // combines its contents; the same holds for draft (138) and extras (146).
                    case 130: {
                        if (this.lastMessage == null) {
                            this.lastMessage = new WwMessage.Message();
                        }
                        input.readMessage(this.lastMessage);
                        break;
                    }
                    case 138: {
                        if (this.draft == null) {
                            this.draft = new WwMessage.Message();
                        }
                        input.readMessage(this.draft);
                        break;
                    }
                    case 146: {
                        if (this.extras == null) {
                            this.extras = new Extras();
                        }
                        input.readMessage(this.extras);
                        break;
                    }
                    case 152: {
                        this.isInactive = input.readBool();
                        break;
                    }
                    case 160: {
                        this.isOwnerManagerOnly = input.readBool();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new instance. Malformed data throws
         * InvalidProtocolBufferNanoException.
         */
        public static Conversation parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Conversation(), data);
        }

        /**
         * Reads from the stream's current position until readTag returns 0 or storeUnknownField
         * stops the parse.
         */
        public static Conversation parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new Conversation().mergeFrom(input);
        }

        /**
         * Lazily created, shared zero-length array. volatile makes the double-checked
         * initialization below publish the array to other threads.
         */
        private static volatile Conversation[] _emptyArray;

        /**
         * Double-checked locking on the library-wide InternalNano.LAZY_INIT_LOCK creates the array
         * at most once. Every caller gets the same instance.
         */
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

    /**
     * 会话成员
     */
    final class ConvMember extends ExtendableMessageNano<ConvMember> {

        /**
         * 成员vid
         */
        public long userRemoteId;

        public ConvMember() {
            clear();
        }

        /**
         * Only userRemoteId is stored. A zero id encodes to zero bytes, yet Conversation still
         * writes a tag and a zero length for such a member.
         */
        public ConvMember clear() {
            userRemoteId = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.userRemoteId != 0L) {
                output.writeUInt64(1, this.userRemoteId);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.userRemoteId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.userRemoteId);
            }
            return size;
        }

        /**
         * Tag 8 is field 1 as a varint. Any other tag goes to storeUnknownField and is re-emitted
         * by writeTo.
         */
        @Override
        public ConvMember mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.userRemoteId = input.readUInt64();
                        break;
                    }
                }
            }
        }

        public static ConvMember parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ConvMember(), data);
        }

        /**
         * Used with a stream positioned at the start of a member's own fields. When reading a
         * member nested in a Conversation, Conversation.mergeFrom calls input.readMessage instead.
         */
        public static ConvMember parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new ConvMember().mergeFrom(input);
        }

        private static volatile ConvMember[] _emptyArray;

        public static ConvMember[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ConvMember[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 会话扩展信息
     */
    final class Extras extends ExtendableMessageNano<Extras> {

        /**
         * 加密会话id
         */
        public byte[] sessionId;

        /**
         * 已收藏
         */
        public boolean isCollected;

        /**
         * 会话存档提示信息
         */
        public MsgAuditPopupInfo msgAuditPopupInfo;

        public Extras() {
            clear();
        }

        /**
         * sessionId is reset to the shared WireFormatNano.EMPTY_BYTES, which writeTo compares by
         * content to decide whether the field is absent.
         */
        public Extras clear() {
            sessionId = WireFormatNano.EMPTY_BYTES;
            isCollected = false;
            msgAuditPopupInfo = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Arrays.equals compares contents, so any zero-length sessionId counts as absent,
            // whether or not it is the shared empty instance.
            if (!Arrays.equals(this.sessionId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.sessionId);
            }
            if (this.isCollected) {
                output.writeBool(2, this.isCollected);
            }
            if (this.msgAuditPopupInfo != null) {
                output.writeMessage(3, this.msgAuditPopupInfo);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.sessionId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.sessionId);
            }
            if (this.isCollected) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.isCollected);
            }
            if (this.msgAuditPopupInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.msgAuditPopupInfo);
            }
            return size;
        }

        @Override
        public Extras mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // Tag 10 is field 1 length-delimited. readBytes replaces sessionId rather than
                    // appending to it.
                    case 10: {
                        this.sessionId = input.readBytes();
                        break;
                    }
                    case 16: {
                        this.isCollected = input.readBool();
                        break;
                    }
                    // Tag 26 is field 3 length-delimited. An existing msgAuditPopupInfo is merged
                    // into rather than replaced.
                    case 26: {
                        if (this.msgAuditPopupInfo == null) {
                            this.msgAuditPopupInfo = new MsgAuditPopupInfo();
                        }
                        input.readMessage(this.msgAuditPopupInfo);
                        break;
                    }
                }
            }
        }

        public static Extras parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Extras(), data);
        }

        public static Extras parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new Extras().mergeFrom(input);
        }

        private static volatile Extras[] _emptyArray;

        public static Extras[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Extras[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 会话存档提示信息
     */
    final class MsgAuditPopupInfo extends ExtendableMessageNano<MsgAuditPopupInfo> {

        /**
         * 进入会话时需弹出提示
         */
        public boolean ispop;

        /**
         * 会话消息被存档
         */
        public boolean isMsgAudit;

        /**
         * 拉取提示内容的凭据
         */
        public String scode;

        public MsgAuditPopupInfo() {
            clear();
        }

        /**
         * scode starts as an empty string, which writeTo treats as absent. The two flags start
         * false, and a false flag is never written.
         */
        public MsgAuditPopupInfo clear() {
            ispop = false;
            isMsgAudit = false;
            scode = "";
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.ispop) {
                output.writeBool(1, this.ispop);
            }
            if (this.isMsgAudit) {
                output.writeBool(2, this.isMsgAudit);
            }
            // scode must be non-null, since equals is called on it. A non-empty value is written
            // as field 3.
            if (!this.scode.equals("")) {
                output.writeString(3, this.scode);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.ispop) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.ispop);
            }
            if (this.isMsgAudit) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.isMsgAudit);
            }
            if (!this.scode.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.scode);
            }
            return size;
        }

        @Override
        public MsgAuditPopupInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.ispop = input.readBool();
                        break;
                    }
                    case 16: {
                        this.isMsgAudit = input.readBool();
                        break;
                    }
                    // Tag 26 is field 3 length-delimited, read as a UTF-8 string.
                    case 26: {
                        this.scode = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new instance. Malformed data throws
         * InvalidProtocolBufferNanoException.
         */
        public static MsgAuditPopupInfo parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MsgAuditPopupInfo(), data);
        }

        public static MsgAuditPopupInfo parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new MsgAuditPopupInfo().mergeFrom(input);
        }
    }
}
