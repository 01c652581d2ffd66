/*
 * Defines protobuf-nano messages for a user record, the departments the user belongs to and an
 * extras block. Each type can reset itself to defaults, compute its encoded size, write itself and
 * merge fields from an input stream. User holds UserDepartmentInfo as repeated field 11 and
 * UserExtras as field 24, and hands those nested records to their own writeTo, size and mergeFrom
 * methods. A field holding its default value (0, false, empty string or empty bytes) is never
 * written, so a decoded message gets that value back from clear(). Tags no switch recognises are
 * kept as unknown field data and written back after the known fields.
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
 * User messages of the local foundation layer.
 */
public interface WwUser {

    /**
     * 用户信息
     */
    final class User extends ExtendableMessageNano<User> {

        /**
         * 用户vid
         */
        public long remoteId;

        /**
         * 企业id
         */
        public long corpid;

        /**
         * 帐号
         */
        public String acctid;

        /**
         * 姓名
         */
        public String name;

        /**
         * 英文名
         */
        public String englishName;

        /**
         * 手机
         */
        public String mobile;

        /**
         * 座机
         */
        public String phone;

        /**
         * 职务
         */
        public String job;

        /**
         * 所在部门
         */
        public UserDepartmentInfo[] userDeptInfoList;

        /**
         * 主部门
         */
        public long mainDepartmentId;

        /**
         * 部门中隐藏
         */
        public boolean isDeptHidden;

        /**
         * 头像
         */
        public String avatorUrl;

        /**
         * 属性
         */
        public long attr;

        /**
         * 扩展属性2
         */
        public long extraAttr2;

        /**
         * 企业名称
         */
        public byte[] corpName;

        /**
         * 带部门链的职务
         */
        public String fullJobName;

        /**
         * 主部门路径
         */
        public String fullPath;

        /**
         * 主单位
         */
        public Common.GovUnitInfo mainUnitInfo;

        /**
         * 云服务vid
         */
        public long saasVid;

        /**
         * 是否有效
         */
        public boolean isValid;

        /**
         * 排序
         */
        public int dispOrder;

        /**
         * 扩展信息
         */
        public UserExtras extras;

        /**
         * 分页位置（部门成员列表按此分页）
         */
        public long headID;

        /**
         * 别名
         */
        public String alias;

        /**
         * 邮箱
         */
        public String email;

        /**
         * 当前用户给此人的备注
         */
        public String remark;

        /**
         * 性别：1 男，2 女，0 未设置
         */
        public int gender;

        /**
         * Construction goes through clear(), so every String field starts as "" rather than null.
         * writeTo and computeSerializedSize call equals on these strings, so setting one to null
         * later makes both throw NullPointerException.
         */
        public User() {
            clear();
        }

        /**
         * Resets every field to the value that writeTo treats as absent and drops any kept unknown
         * fields. It sets cachedSize to -1 so a previously computed size is not reused, and
         * returns this for chaining. The nested mainUnitInfo and extras become null rather than
         * empty instances, and mergeFrom creates them only when their tags arrive.
         */
        public User clear() {
            remoteId = 0L;
            corpid = 0L;
            acctid = "";
            name = "";
            englishName = "";
            mobile = "";
            phone = "";
            job = "";
            // Uses the shared zero-length array rather than null, although writeTo,
            // computeSerializedSize and mergeFrom also accept null for this field.
            userDeptInfoList = UserDepartmentInfo.emptyArray();
            mainDepartmentId = 0L;
            isDeptHidden = false;
            avatorUrl = "";
            attr = 0L;
            extraAttr2 = 0L;
            corpName = WireFormatNano.EMPTY_BYTES;
            fullJobName = "";
            fullPath = "";
            mainUnitInfo = null;
            saasVid = 0L;
            isValid = false;
            dispOrder = 0;
            extras = null;
            headID = 0L;
            alias = "";
            email = "";
            remark = "";
            gender = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Emits known fields in ascending field-number order, each only when it differs from its
         * clear() default, then lets super.writeTo append any unknown fields kept by mergeFrom.
         * Every condition here must match the one in computeSerializedSize, because
         * MessageNano.toByteArray sizes its buffer from that method's result.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Field 1 is an unsigned varint, so a negative long is written as its 64-bit pattern
            // and takes 10 value bytes.
            if (this.remoteId != 0L) {
                output.writeUInt64(1, this.remoteId);
            }
            if (this.corpid != 0L) {
                output.writeUInt64(2, this.corpid);
            }
            if (!this.acctid.equals("")) {
                output.writeString(3, this.acctid);
            }
            if (!this.name.equals("")) {
                output.writeString(4, this.name);
            }
            if (!this.englishName.equals("")) {
                output.writeString(5, this.englishName);
            }
            if (!this.mobile.equals("")) {
                output.writeString(6, this.mobile);
            }
            if (!this.phone.equals("")) {
                output.writeString(7, this.phone);
            }
            if (!this.job.equals("")) {
                // Field numbers jump from 7 to 10 here, and mergeFrom reads job under tag 82,
                // which is 10 << 3 | 2.
                output.writeString(10, this.job);
            }
            // Each non-null element becomes its own field-11 record, and null slots are skipped.
            // An array {a, null, b} is therefore written as two records and decodes to a
            // two-element array.
            if (this.userDeptInfoList != null && this.userDeptInfoList.length > 0) {
                for (int i = 0; i < this.userDeptInfoList.length; i++) {
                    UserDepartmentInfo element = this.userDeptInfoList[i];
                    if (element != null) {
                        output.writeMessage(11, element);
                    }
                }
            }
            if (this.mainDepartmentId != 0L) {
                output.writeUInt64(12, this.mainDepartmentId);
            }
            // Only true is written, because false is the default and produces no bytes.
            if (this.isDeptHidden) {
                output.writeBool(13, this.isDeptHidden);
            }
            if (!this.avatorUrl.equals("")) {
                output.writeString(14, this.avatorUrl);
            }
            if (this.attr != 0L) {
                output.writeUInt64(15, this.attr);
            }
            if (this.extraAttr2 != 0L) {
                output.writeUInt64(16, this.extraAttr2);
            }
            // Arrays.equals compares content, so any zero-length array, not just the shared
            // EMPTY_BYTES instance, counts as absent.
            if (!Arrays.equals(this.corpName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(17, this.corpName);
            }
            if (!this.fullJobName.equals("")) {
                output.writeString(18, this.fullJobName);
            }
            if (!this.fullPath.equals("")) {
                output.writeString(19, this.fullPath);
            }
            // A non-null nested message is written even when all of its own fields are defaults,
            // so it decodes back as a non-null empty instance. A null reference writes nothing and
            // decodes as null.
            if (this.mainUnitInfo != null) {
                output.writeMessage(20, this.mainUnitInfo);
            }
            if (this.saasVid != 0L) {
                output.writeUInt64(21, this.saasVid);
            }
            if (this.isValid) {
                output.writeBool(22, this.isValid);
            }
            // int32 values are sign-extended on the wire. dispOrder = -1 costs 2 tag bytes (field
            // 23 gives tag 184, above 127) plus 10 value bytes, 12 in all.
            if (this.dispOrder != 0) {
                output.writeInt32(23, this.dispOrder);
            }
            if (this.extras != null) {
                output.writeMessage(24, this.extras);
            }
            if (this.headID != 0L) {
                output.writeUInt64(25, this.headID);
            }
            if (!this.alias.equals("")) {
                output.writeString(26, this.alias);
            }
            if (!this.email.equals("")) {
                output.writeString(27, this.email);
            }
            if (!this.remark.equals("")) {
                output.writeString(28, this.remark);
            }
            if (this.gender != 0) {
                output.writeInt32(29, this.gender);
            }
            // Unknown fields always follow the known ones.
            super.writeTo(output);
        }

        /**
         * Starts from the size of the kept unknown fields and adds tag plus value bytes for each
         * field writeTo would emit. For example, remoteId = 300 adds 1 tag byte (tag 8) and 2
         * varint bytes, so 3 in total.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.remoteId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.remoteId);
            }
            if (this.corpid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.corpid);
            }
            if (!this.acctid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.acctid);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.name);
            }
            if (!this.englishName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.englishName);
            }
            if (!this.mobile.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.mobile);
            }
            if (!this.phone.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.phone);
            }
            if (!this.job.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.job);
            }
            // Adds one computeMessageSize per non-null element, which matches the per-element skip
            // in writeTo.
            if (this.userDeptInfoList != null && this.userDeptInfoList.length > 0) {
                for (int i = 0; i < this.userDeptInfoList.length; i++) {
                    UserDepartmentInfo element = this.userDeptInfoList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(11, element);
                    }
                }
            }
            if (this.mainDepartmentId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(12, this.mainDepartmentId);
            }
            if (this.isDeptHidden) {
                size += CodedOutputByteBufferNano.computeBoolSize(13, this.isDeptHidden);
            }
            if (!this.avatorUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(14, this.avatorUrl);
            }
            if (this.attr != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(15, this.attr);
            }
            if (this.extraAttr2 != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(16, this.extraAttr2);
            }
            if (!Arrays.equals(this.corpName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(17, this.corpName);
            }
            if (!this.fullJobName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(18, this.fullJobName);
            }
            if (!this.fullPath.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(19, this.fullPath);
            }
            if (this.mainUnitInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(20, this.mainUnitInfo);
            }
            if (this.saasVid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(21, this.saasVid);
            }
            if (this.isValid) {
                size += CodedOutputByteBufferNano.computeBoolSize(22, this.isValid);
            }
            if (this.dispOrder != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(23, this.dispOrder);
            }
            if (this.extras != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(24, this.extras);
            }
            if (this.headID != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(25, this.headID);
            }
            if (!this.alias.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(26, this.alias);
            }
            if (!this.email.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(27, this.email);
            }
            if (!this.remark.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(28, this.remark);
            }
            if (this.gender != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(29, this.gender);
            }
            return size;
        }

        /**
         * Reads tags until tag 0 (end of input or of the enclosing record's limit) and dispatches
         * on the full tag value, which is field number << 3 | wire type. A repeated scalar field
         * keeps its last value, nested messages merge into any existing instance, and field 11
         * appends to the current array. Calling this on a populated object therefore merges rather
         * than replaces, so call clear() first to replace.
         */
        @Override
        public User mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Any other tag lands here, including a known field sent with an unexpected
                    // wire type: field 1 sent length-delimited has tag 10, not 8.
                    // storeUnknownField keeps the field in unknownFieldData, and a false result
                    // ends this message.
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        this.remoteId = input.readUInt64();
                        break;
                    }
                    case 16: {
                        this.corpid = input.readUInt64();
                        break;
                    }
                    case 26: {
                        this.acctid = input.readString();
                        break;
                    }
                    case 34: {
                        this.name = input.readString();
                        break;
                    }
                    case 42: {
                        this.englishName = input.readString();
                        break;
                    }
                    case 50: {
                        this.mobile = input.readString();
                        break;
                    }
                    case 58: {
                        this.phone = input.readString();
                        break;
                    }
                    case 82: {
                        this.job = input.readString();
                        break;
                    }
                    // Tag 90 is field 11, length-delimited. getRepeatedFieldArrayLength counts the
                    // consecutive tag-90 records starting here, and the new array holds the old
                    // entries plus that count. Example: 2 existing entries and 3 consecutive
                    // records give a 5-slot array; the loop fills slots 2 and 3, reading the next
                    // tag 90 after each, and slot 4 is read after the loop. The tag that follows
                    // the run is left for the outer readTag.
                    case 90: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 90);
                        int i = this.userDeptInfoList == null ? 0 : this.userDeptInfoList.length;
                        UserDepartmentInfo[] newArray = new UserDepartmentInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.userDeptInfoList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new UserDepartmentInfo();
                            input.readMessage(newArray[i]);
                            // Consumes the tag-90 header that precedes the next counted record, so
                            // that readMessage starts at that record's length prefix.
                            input.readTag();
                        }
                        newArray[i] = new UserDepartmentInfo();
                        input.readMessage(newArray[i]);
                        this.userDeptInfoList = newArray;
                        break;
                    }
                    case 96: {
                        this.mainDepartmentId = input.readUInt64();
                        break;
                    }
                    case 104: {
                        this.isDeptHidden = input.readBool();
                        break;
                    }
                    case 114: {
                        this.avatorUrl = input.readString();
                        break;
                    }
                    case 120: {
                        this.attr = input.readUInt64();
                        break;
                    }
                    // Field 16 is the first field with a two-byte tag, because 16 << 3 = 128 does
                    // not fit in seven bits.
                    case 128: {
                        this.extraAttr2 = input.readUInt64();
                        break;
                    }
                    case 138: {
                        this.corpName = input.readBytes();
                        break;
                    }
                    case 146: {
                        this.fullJobName = input.readString();
                        break;
                    }
                    case 154: {
                        this.fullPath = input.readString();
                        break;
                    }
                    // Tag 162 is field 20. A second occurrence merges into the same GovUnitInfo
                    // instead of replacing it.
                    case 162: {
                        if (this.mainUnitInfo == null) {
                            this.mainUnitInfo = new Common.GovUnitInfo();
                        }
                        input.readMessage(this.mainUnitInfo);
                        break;
                    }
                    case 168: {
                        this.saasVid = input.readUInt64();
                        break;
                    }
                    case 176: {
                        this.isValid = input.readBool();
                        break;
                    }
                    case 184: {
                        this.dispOrder = input.readInt32();
                        break;
                    }
                    case 194: {
                        // Created only when field 24 arrives, so a stream without it leaves extras
                        // null.
                        if (this.extras == null) {
                            this.extras = new UserExtras();
                        }
                        input.readMessage(this.extras);
                        break;
                    }
                    case 200: {
                        this.headID = input.readUInt64();
                        break;
                    }
                    case 210: {
                        this.alias = input.readString();
                        break;
                    }
                    case 218: {
                        this.email = input.readString();
                        break;
                    }
                    case 226: {
                        this.remark = input.readString();
                        break;
                    }
                    case 232: {
                        this.gender = input.readInt32();
                        break;
                    }
                }
            }
        }

        /**
         * Decodes a whole byte array into a fresh User, and malformed input surfaces as
         * InvalidProtocolBufferNanoException.
         */
        public static User parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new User(), data);
        }

        /**
         * Reads from the stream's current position until mergeFrom stops, and any IOException
         * passes through.
         */
        public static User parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new User().mergeFrom(input);
        }

        /**
         * volatile lets the double-checked lazy initialisation in emptyArray publish the array
         * without taking the lock on later reads.
         */
        private static volatile User[] _emptyArray;

        /**
         * Returns one shared User[0]. Sharing works because a zero-length array has no elements to
         * modify. The library-wide InternalNano.LAZY_INIT_LOCK is taken only while the array is
         * still null.
         */
        public static User[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new User[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 用户所在部门
     */
    final class UserDepartmentInfo extends ExtendableMessageNano<UserDepartmentInfo> {

        /**
         * 部门id
         */
        public long partyid;

        /**
         * 部门内职务
         */
        public String job;

        /**
         * 属性
         */
        public long attr;

        /**
         * 部门内排序
         */
        public int dispOrder;

        public UserDepartmentInfo() {
            clear();
        }

        /**
         * Resets the four fields to the values writeTo skips and invalidates the cached size, and
         * User.mergeFrom relies on this state for each element it creates.
         */
        public UserDepartmentInfo clear() {
            partyid = 0L;
            job = "";
            attr = 0L;
            dispOrder = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Fields 1 to 4 are written in order. partyid and attr use unsigned varints, while
         * dispOrder is a signed int32, so a negative order takes 10 value bytes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.partyid != 0L) {
                output.writeUInt64(1, this.partyid);
            }
            if (!this.job.equals("")) {
                output.writeString(2, this.job);
            }
            if (this.attr != 0L) {
                output.writeUInt64(3, this.attr);
            }
            if (this.dispOrder != 0) {
                output.writeInt32(4, this.dispOrder);
            }
            super.writeTo(output);
        }

        /**
         * Must test the same four conditions as writeTo, since User.computeSerializedSize adds
         * this value for every department record.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.partyid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.partyid);
            }
            if (!this.job.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.job);
            }
            if (this.attr != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.attr);
            }
            if (this.dispOrder != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.dispOrder);
            }
            return size;
        }

        /**
         * Tags 8, 18, 24 and 32 are fields 1 to 4 with their wire types. When reached through
         * User's readMessage, tag 0 arrives at the end of the length-limited record, which returns
         * control to User.mergeFrom.
         */
        @Override
        public UserDepartmentInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.partyid = input.readUInt64();
                        break;
                    }
                    case 18: {
                        this.job = input.readString();
                        break;
                    }
                    case 24: {
                        this.attr = input.readUInt64();
                        break;
                    }
                    case 32: {
                        this.dispOrder = input.readInt32();
                        break;
                    }
                }
            }
        }

        /**
         * Decodes a standalone department record from a byte array, outside any User.
         */
        public static UserDepartmentInfo parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserDepartmentInfo(), data);
        }

        public static UserDepartmentInfo parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new UserDepartmentInfo().mergeFrom(input);
        }

        private static volatile UserDepartmentInfo[] _emptyArray;

        /**
         * Supplies the initial userDeptInfoList value for User.clear(), so all cleared Users share
         * this one zero-length array.
         */
        public static UserDepartmentInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserDepartmentInfo[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 用户扩展信息
     */
    final class UserExtras extends ExtendableMessageNano<UserExtras> {

        /**
         * 备注链接
         */
        public String remarkUrl;

        public UserExtras() {
            clear();
        }

        /**
         * Leaves remarkUrl as "" so that writeTo and computeSerializedSize can call equals on it.
         */
        public UserExtras clear() {
            remarkUrl = "";
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Single string field 1. An empty remarkUrl writes nothing, so an extras record with only
         * that value encodes as zero known bytes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.remarkUrl.equals("")) {
                output.writeString(1, this.remarkUrl);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.remarkUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.remarkUrl);
            }
            return size;
        }

        /**
         * Tag 10 is field 1, length-delimited. A repeated occurrence overwrites remarkUrl with the
         * later string.
         */
        @Override
        public UserExtras mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.remarkUrl = input.readString();
                        break;
                    }
                }
            }
        }

        public static UserExtras parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserExtras(), data);
        }

        public static UserExtras parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new UserExtras().mergeFrom(input);
        }

        private static volatile UserExtras[] _emptyArray;

        public static UserExtras[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserExtras[0];
                    }
                }
            }
            return _emptyArray;
        }
    }
}
