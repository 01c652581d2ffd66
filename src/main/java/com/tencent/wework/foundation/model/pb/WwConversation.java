/*
 * Defines the conversation record that the SaaS Conversation model wraps, its extras, and the
 * message-audit prompt nested inside them. It also defines the request and response for fetching
 * the audit pop-up and the request that records a user's answer. All are nano protobuf messages:
 * fields start at 0, false or an empty string, only non-default values are written, and unknown
 * tags are kept and written back after the known fields. A conversation reaches the prompt through
 * two levels, extras at field 18 and msgAuditPopupInfo at field 3 inside it. Both levels stay null
 * until set or parsed, so readers must check each for null.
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
 * Conversation messages of the SaaS foundation layer; Conversation's field numbers as in the local WwConversation.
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
         * 会话扩展信息
         */
        public Extras extras;

        /**
         * A new record has id and remoteId at 0; this is the record getTemp in the SaaS model
         * hands out for a conversation without id.
         */
        public Conversation() {
            clear();
        }

        /**
         * extras is reset to null, not to an empty Extras, so after clear a conversation has no
         * extras to read.
         */
        public Conversation clear() {
            id = 0L;
            remoteId = 0L;
            type = 0;
            name = "";
            extras = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A zero id or remoteId is not written, so on the wire an unassigned id and an absent
            // one look the same.
            if (this.id != 0L) {
                output.writeUInt64(1, this.id);
            }
            if (this.remoteId != 0L) {
                output.writeUInt64(2, this.remoteId);
            }
            if (this.type != 0) {
                output.writeInt32(3, this.type);
            }
            // An empty name is omitted. The check compares by content, so any empty string counts,
            // not just the literal assigned in clear.
            if (!this.name.equals("")) {
                output.writeString(4, this.name);
            }
            // extras is written whenever the object exists, even with all its fields at defaults.
            // In that case it costs three bytes: a two-byte tag for field 18 and a length byte of
            // 0.
            if (this.extras != null) {
                output.writeMessage(18, this.extras);
            }
            // Unknown fields kept from parsing follow the known ones.
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // Counts the same fields under the same tests as writeTo. computeMessageSize for
            // extras adds the nested message's own size plus its tag and length prefix, so the
            // nested size is worked out first.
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
            if (this.extras != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(18, this.extras);
            }
            return size;
        }

        @Override
        public Conversation mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Tags are the field number times 8 plus the wire type: 8, 16 and 24 are fields 1
                // to 3 as varints, and 34 is field 4 as a string.
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // An unknown tag is stored for writeTo; a false return, as on an end-group
                        // tag, ends the parse early.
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
                    // 146 is field 18 (18×8=144) with wire type 2. An existing extras is merged
                    // into, not replaced, so two extras blocks in one input combine, and the later
                    // block's set fields win.
                    case 146: {
                        if (this.extras == null) {
                            this.extras = new Extras();
                        }
                        input.readMessage(this.extras);
                        break;
                    }
                }
            }
        }

        /**
         * Parses a whole byte array into a fresh record; malformed input raises
         * InvalidProtocolBufferNanoException.
         */
        public static Conversation parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Conversation(), data);
        }

        /**
         * Reads until the end of the given input, so the caller must bound it to this record.
         */
        public static Conversation parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new Conversation().mergeFrom(input);
        }

        private static volatile Conversation[] _emptyArray;

        /**
         * Lazily creates one shared zero-length array under the library lock; the volatile field
         * publishes it to other threads.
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
     * 会话扩展信息；其余字段随未知字段转换
     */
    final class Extras extends ExtendableMessageNano<Extras> {

        /**
         * 会话存档提示信息
         */
        public MsgAuditPopupInfo msgAuditPopupInfo;

        public Extras() {
            clear();
        }

        /**
         * msgAuditPopupInfo goes back to null, so after clear there is no prompt info until one is
         * parsed or assigned.
         */
        public Extras clear() {
            msgAuditPopupInfo = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written whenever present. An all-default prompt still costs two bytes: tag 26 and a
            // zero length.
            if (this.msgAuditPopupInfo != null) {
                output.writeMessage(3, this.msgAuditPopupInfo);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // Mirrors writeTo's single test, so a present but empty prompt is counted as two
            // bytes.
            int size = super.computeSerializedSize();
            if (this.msgAuditPopupInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.msgAuditPopupInfo);
            }
            return size;
        }

        @Override
        public Extras mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tag 26 is field 3 length-delimited (3×8+2). Every other extras field goes through
            // the default branch and is kept as an unknown field, so it survives a parse and a
            // re-serialize.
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
                    case 26: {
                        // As in Conversation, a repeated prompt block merges into the existing
                        // info instead of replacing it.
                        if (this.msgAuditPopupInfo == null) {
                            this.msgAuditPopupInfo = new MsgAuditPopupInfo();
                        }
                        input.readMessage(this.msgAuditPopupInfo);
                        break;
                    }
                }
            }
        }

        /**
         * Parses a standalone extras block, which is the payload of field 18 without its tag and
         * length.
         */
        public static Extras parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Extras(), data);
        }

        public static Extras parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new Extras().mergeFrom(input);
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
         * Both flags start false and scode starts empty, so scode is never null after clear.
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
            // A false flag is omitted, so a reader sees the same false for a flag sent as false
            // and one not sent at all. A true flag costs two bytes: its tag and the value 1.
            if (this.ispop) {
                output.writeBool(1, this.ispop);
            }
            if (this.isMsgAudit) {
                output.writeBool(2, this.isMsgAudit);
            }
            // scode is written only when non-empty, as a length-prefixed UTF-8 string.
            if (!this.scode.equals("")) {
                output.writeString(3, this.scode);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // Each true flag adds 2 bytes, and a non-empty scode adds its tag, length varint and
            // UTF-8 bytes: with both flags set and a 5-byte scode, the size is 2+2+7=11.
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
            // 8 and 16 are the two flags as varints; 26 is scode, field 3 length-delimited.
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
                    case 26: {
                        this.scode = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a prompt on its own, which is the payload of extras' field 3.
         */
        public static MsgAuditPopupInfo parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MsgAuditPopupInfo(), data);
        }

        public static MsgAuditPopupInfo parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new MsgAuditPopupInfo().mergeFrom(input);
        }
    }

    /**
     * 会话存档弹窗信息请求
     */
    final class GetMsgAuditPopUpInfoReq extends ExtendableMessageNano<GetMsgAuditPopUpInfoReq> {

        /**
         * 群聊id
         */
        public long toRoomid;

        /**
         * 单聊对方vid
         */
        public long toVid;

        /**
         * 场景码
         */
        public String scode;

        public GetMsgAuditPopUpInfoReq() {
            clear();
        }

        /**
         * Both ids start at 0 and scode empty, so a cleared request serializes to zero bytes.
         */
        public GetMsgAuditPopUpInfoReq clear() {
            toRoomid = 0L;
            toVid = 0L;
            scode = "";
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // toRoomid and toVid are each written only when non-zero. A request naming only a
            // room, or only a peer, sends just that id; setting both sends both.
            if (this.toRoomid != 0L) {
                output.writeUInt64(1, this.toRoomid);
            }
            if (this.toVid != 0L) {
                output.writeUInt64(2, this.toVid);
            }
            // A non-empty scode goes out as a length-prefixed UTF-8 string at field 3.
            if (!this.scode.equals("")) {
                output.writeString(3, this.scode);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // Uses the same tests as writeTo; a room id of 300 alone gives a size of 3, one tag
            // byte and two varint bytes.
            int size = super.computeSerializedSize();
            if (this.toRoomid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.toRoomid);
            }
            if (this.toVid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.toVid);
            }
            if (!this.scode.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.scode);
            }
            return size;
        }

        @Override
        public GetMsgAuditPopUpInfoReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // 8 and 16 are the two ids as varints; 26 is scode as a string.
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
                        this.toRoomid = input.readUInt64();
                        break;
                    }
                    case 16: {
                        this.toVid = input.readUInt64();
                        break;
                    }
                    case 26: {
                        this.scode = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a whole byte array; malformed input raises InvalidProtocolBufferNanoException.
         */
        public static GetMsgAuditPopUpInfoReq parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetMsgAuditPopUpInfoReq(), data);
        }

        public static GetMsgAuditPopUpInfoReq parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new GetMsgAuditPopUpInfoReq().mergeFrom(input);
        }

        private static volatile GetMsgAuditPopUpInfoReq[] _emptyArray;

        /**
         * Shares one zero-length array, created lazily under the library lock.
         */
        public static GetMsgAuditPopUpInfoReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetMsgAuditPopUpInfoReq[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 会话存档弹窗信息
     */
    final class GetMsgAuditPopUpInfoRsp extends ExtendableMessageNano<GetMsgAuditPopUpInfoRsp> {

        /**
         * 是否弹窗
         */
        public boolean isShow;

        /**
         * 强制存档
         */
        public boolean isForceArchived;

        /**
         * 主标题
         */
        public String mainTitle;

        /**
         * 副标题
         */
        public String subTitle;

        /**
         * 说明
         */
        public String desp;

        /**
         * 同意按钮文案
         */
        public String approveButtonWording;

        /**
         * 拒绝按钮文案
         */
        public String rejectButtonWording;

        /**
         * 隐私协议文案
         */
        public String privacyAgreementWording;

        /**
         * 隐私协议链接
         */
        public String privacyAgreementUrl;

        public GetMsgAuditPopUpInfoRsp() {
            clear();
        }

        /**
         * Every text field starts as an empty string and both flags as false, so a response with
         * nothing set reads as no pop-up with empty wording.
         */
        public GetMsgAuditPopUpInfoRsp clear() {
            isShow = false;
            isForceArchived = false;
            mainTitle = "";
            subTitle = "";
            desp = "";
            approveButtonWording = "";
            rejectButtonWording = "";
            privacyAgreementWording = "";
            privacyAgreementUrl = "";
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Nine fields are written in number order: two booleans at 1 and 2, then seven strings
            // at 3 to 9. Each one is skipped at its default.
            if (this.isShow) {
                output.writeBool(1, this.isShow);
            }
            if (this.isForceArchived) {
                output.writeBool(2, this.isForceArchived);
            }
            if (!this.mainTitle.equals("")) {
                output.writeString(3, this.mainTitle);
            }
            if (!this.subTitle.equals("")) {
                output.writeString(4, this.subTitle);
            }
            if (!this.desp.equals("")) {
                output.writeString(5, this.desp);
            }
            if (!this.approveButtonWording.equals("")) {
                output.writeString(6, this.approveButtonWording);
            }
            if (!this.rejectButtonWording.equals("")) {
                output.writeString(7, this.rejectButtonWording);
            }
            if (!this.privacyAgreementWording.equals("")) {
                output.writeString(8, this.privacyAgreementWording);
            }
            if (!this.privacyAgreementUrl.equals("")) {
                output.writeString(9, this.privacyAgreementUrl);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // Each string costs its tag byte, a varint length and its UTF-8 bytes: a 10-byte title
            // at field 3 adds 12. The tests must stay in step with writeTo.
            int size = super.computeSerializedSize();
            if (this.isShow) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.isShow);
            }
            if (this.isForceArchived) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.isForceArchived);
            }
            if (!this.mainTitle.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.mainTitle);
            }
            if (!this.subTitle.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.subTitle);
            }
            if (!this.desp.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.desp);
            }
            if (!this.approveButtonWording.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.approveButtonWording);
            }
            if (!this.rejectButtonWording.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.rejectButtonWording);
            }
            if (!this.privacyAgreementWording.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.privacyAgreementWording);
            }
            if (!this.privacyAgreementUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.privacyAgreementUrl);
            }
            return size;
        }

        @Override
        public GetMsgAuditPopUpInfoRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // String tags run 26, 34, 42 and so on up to 74, that is fields 3 to 9 times 8 plus
            // wire type 2. A string field seen twice keeps the last value.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Tags this response does not declare are kept and written back, so a
                        // round trip preserves them.
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        this.isShow = input.readBool();
                        break;
                    }
                    case 16: {
                        this.isForceArchived = input.readBool();
                        break;
                    }
                    case 26: {
                        this.mainTitle = input.readString();
                        break;
                    }
                    case 34: {
                        this.subTitle = input.readString();
                        break;
                    }
                    case 42: {
                        this.desp = input.readString();
                        break;
                    }
                    case 50: {
                        this.approveButtonWording = input.readString();
                        break;
                    }
                    case 58: {
                        this.rejectButtonWording = input.readString();
                        break;
                    }
                    case 66: {
                        this.privacyAgreementWording = input.readString();
                        break;
                    }
                    case 74: {
                        this.privacyAgreementUrl = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a whole byte array into a fresh response; malformed input raises
         * InvalidProtocolBufferNanoException.
         */
        public static GetMsgAuditPopUpInfoRsp parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetMsgAuditPopUpInfoRsp(), data);
        }

        /**
         * Reads until the end of the given input, so the caller must bound it to this response.
         */
        public static GetMsgAuditPopUpInfoRsp parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new GetMsgAuditPopUpInfoRsp().mergeFrom(input);
        }

        private static volatile GetMsgAuditPopUpInfoRsp[] _emptyArray;

        /**
         * Shares one zero-length array, created lazily under the library lock.
         */
        public static GetMsgAuditPopUpInfoRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetMsgAuditPopUpInfoRsp[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 设置会话存档同意状态
     */
    final class SetMsgAuditStatusReq extends ExtendableMessageNano<SetMsgAuditStatusReq> {

        /**
         * 群聊id
         */
        public long toRoomid;

        /**
         * 单聊对方vid
         */
        public long toVid;

        /**
         * 1 同意，2 拒绝
         */
        public int operType;

        /**
         * 隐私协议链接
         */
        public String privacyAgreementUrl;

        public SetMsgAuditStatusReq() {
            clear();
        }

        /**
         * operType starts at 0, which is neither of the values named on the field, and a 0 is not
         * written.
         */
        public SetMsgAuditStatusReq clear() {
            toRoomid = 0L;
            toVid = 0L;
            operType = 0;
            privacyAgreementUrl = "";
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Like the pop-up request, only the non-zero ids go out, so the same room or peer
            // choice applies here.
            if (this.toRoomid != 0L) {
                output.writeUInt64(1, this.toRoomid);
            }
            if (this.toVid != 0L) {
                output.writeUInt64(2, this.toVid);
            }
            // operType is written as a signed varint after tag byte 24, so an operType of 1
            // serializes as the two bytes 24 and 1.
            if (this.operType != 0) {
                output.writeInt32(3, this.operType);
            }
            // A non-empty URL goes out as a length-prefixed UTF-8 string at field 4.
            if (!this.privacyAgreementUrl.equals("")) {
                output.writeString(4, this.privacyAgreementUrl);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // Mirrors writeTo; with only operType set to 2, the size is 2.
            int size = super.computeSerializedSize();
            if (this.toRoomid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.toRoomid);
            }
            if (this.toVid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.toVid);
            }
            if (this.operType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.operType);
            }
            if (!this.privacyAgreementUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.privacyAgreementUrl);
            }
            return size;
        }

        @Override
        public SetMsgAuditStatusReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // 8 and 16 are the two ids; 24 is operType, field 3 as a varint; 34 is
            // privacyAgreementUrl, field 4 length-delimited.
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
                        this.toRoomid = input.readUInt64();
                        break;
                    }
                    case 16: {
                        this.toVid = input.readUInt64();
                        break;
                    }
                    case 24: {
                        this.operType = input.readInt32();
                        break;
                    }
                    case 34: {
                        this.privacyAgreementUrl = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a whole byte array into a fresh request; malformed input raises
         * InvalidProtocolBufferNanoException.
         */
        public static SetMsgAuditStatusReq parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SetMsgAuditStatusReq(), data);
        }

        /**
         * Reads until the end of the given input, so the caller must bound it to this request.
         */
        public static SetMsgAuditStatusReq parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new SetMsgAuditStatusReq().mergeFrom(input);
        }

        private static volatile SetMsgAuditStatusReq[] _emptyArray;

        /**
         * Shares one zero-length array, created lazily with double-checked locking on the library
         * lock.
         */
        public static SetMsgAuditStatusReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SetMsgAuditStatusReq[0];
                    }
                }
            }
            return _emptyArray;
        }
    }
}
