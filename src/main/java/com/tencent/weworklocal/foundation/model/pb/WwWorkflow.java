/*
 * Defines protobuf-nano messages for lists of leave records, lists of expense records and a list
 * of approval entry points. Each type can clear itself, compute its size, write itself and merge
 * from an input stream. LeaveInfo, ExpensesInfo and ApplyList wrap a repeated field 1 of
 * ScLeaveInfo, ScExpensesInfo or CommAppList records; their mergeFrom appends decoded records to
 * the existing array, and their writeTo passes each element to the element's own writeTo.
 * Default-valued fields (0, empty string, empty array) are omitted on write and restored by
 * clear() on read. Unrecognised tags are kept and written back after the known fields.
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
 * Leave and expense approval messages of the local foundation layer.
 */
public interface WwWorkflow {

    /**
     * 全部请假记录
     */
    final class LeaveInfo extends ExtendableMessageNano<LeaveInfo> {

        /**
         * 请假记录
         */
        public ScLeaveInfo[] leaveInfo;

        /**
         * Runs clear(), so leaveInfo starts as the shared zero-length array rather than null.
         */
        public LeaveInfo() {
            clear();
        }

        /**
         * Drops all records, kept unknown fields and the cached size, and returns this for
         * chaining.
         */
        public LeaveInfo clear() {
            leaveInfo = ScLeaveInfo.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Each non-null record becomes its own length-delimited field-1 entry, and null slots are
         * skipped. An empty or null array writes nothing beyond kept unknown fields, so an empty
         * list encodes to zero bytes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.leaveInfo != null && this.leaveInfo.length > 0) {
                for (int i = 0; i < this.leaveInfo.length; i++) {
                    ScLeaveInfo element = this.leaveInfo[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Sums computeMessageSize for exactly the elements writeTo emits, which keeps the two
         * methods in step. MessageNano.toByteArray allocates its buffer from this sum.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.leaveInfo != null && this.leaveInfo.length > 0) {
                for (int i = 0; i < this.leaveInfo.length; i++) {
                    ScLeaveInfo element = this.leaveInfo[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        /**
         * Reads until tag 0, appending every field-1 record to leaveInfo. Merging two encoded
         * lists into one object therefore yields their concatenation in stream order.
         */
        @Override
        public LeaveInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // Tag 10 is field 1 with wire type 2. The count covers only consecutive tag-10
                    // records. If other tags interrupt the run, each later run comes back through
                    // this case and appends again, so record order is preserved. The null check
                    // lets the method cope with leaveInfo set to null by a caller.
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.leaveInfo == null ? 0 : this.leaveInfo.length;
                        ScLeaveInfo[] newArray = new ScLeaveInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.leaveInfo, 0, newArray, 0, i);
                        }
                        // The loop stops one slot short so that the tag after the last record of
                        // the run is not consumed here; the outer loop's readTag reads it instead.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ScLeaveInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ScLeaveInfo();
                        input.readMessage(newArray[i]);
                        this.leaveInfo = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Wraps the bytes in a fresh LeaveInfo; malformed data surfaces as
         * InvalidProtocolBufferNanoException.
         */
        public static LeaveInfo parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LeaveInfo(), data);
        }

        /**
         * Starts a fresh LeaveInfo, so records already in another object are not included.
         */
        public static LeaveInfo parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new LeaveInfo().mergeFrom(input);
        }

        /**
         * volatile lets emptyArray check the field without locking once it has been set.
         */
        private static volatile LeaveInfo[] _emptyArray;

        /**
         * Double-checked lazy creation of one shared LeaveInfo[0]. The second null test inside the
         * lock stops two threads from each creating an array.
         */
        public static LeaveInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LeaveInfo[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 一条请假记录
     */
    final class ScLeaveInfo extends ExtendableMessageNano<ScLeaveInfo> {

        /**
         * 假期类型
         */
        public String leaveType;

        /**
         * 申请时间（秒）
         */
        public long applyTime;

        /**
         * 开始时间（秒）
         */
        public long beginTime;

        /**
         * 结束时间（秒）
         */
        public long endTime;

        /**
         * 时长
         */
        public String duration;

        /**
         * 审批状态：0 审批中，1 已通过，2 已驳回
         */
        public int status;

        /**
         * 详情页
         */
        public String detailUrl;

        /**
         * Runs clear() so the string fields are "" from the start.
         */
        public ScLeaveInfo() {
            clear();
        }

        /**
         * Resets to the values writeTo omits. status 0, the first value listed in the field
         * comment, is therefore indistinguishable from an unset status after decoding.
         */
        public ScLeaveInfo clear() {
            leaveType = "";
            applyTime = 0L;
            beginTime = 0L;
            endTime = 0L;
            duration = "";
            status = 0;
            detailUrl = "";
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * applyTime, beginTime and endTime are signed int64 (fields 2 to 4). Any negative value
         * takes 10 value bytes, and a time of exactly 0 is not written and reads back as 0.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.leaveType.equals("")) {
                output.writeString(1, this.leaveType);
            }
            if (this.applyTime != 0L) {
                output.writeInt64(2, this.applyTime);
            }
            if (this.beginTime != 0L) {
                output.writeInt64(3, this.beginTime);
            }
            if (this.endTime != 0L) {
                output.writeInt64(4, this.endTime);
            }
            // duration is carried as text, so no unit conversion happens here.
            if (!this.duration.equals("")) {
                output.writeString(5, this.duration);
            }
            // A status of 0 is never written, so a decoded record without field 6 has status 0.
            if (this.status != 0) {
                output.writeInt32(6, this.status);
            }
            if (!this.detailUrl.equals("")) {
                output.writeString(7, this.detailUrl);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo field by field. For example, applyTime = 1000 adds 1 tag byte (tag 16)
         * and 2 varint bytes, since 1000 lies between 128 and 16383.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.leaveType.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.leaveType);
            }
            if (this.applyTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.applyTime);
            }
            if (this.beginTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.beginTime);
            }
            if (this.endTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.endTime);
            }
            if (!this.duration.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.duration);
            }
            if (this.status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.status);
            }
            if (!this.detailUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.detailUrl);
            }
            return size;
        }

        /**
         * Tags are field number << 3 | wire type: 10 leaveType, 16 applyTime, 24 beginTime, 32
         * endTime, 42 duration, 48 status and 58 detailUrl. A repeated field keeps its last value.
         */
        @Override
        public ScLeaveInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.leaveType = input.readString();
                        break;
                    }
                    case 16: {
                        this.applyTime = input.readInt64();
                        break;
                    }
                    case 24: {
                        this.beginTime = input.readInt64();
                        break;
                    }
                    case 32: {
                        this.endTime = input.readInt64();
                        break;
                    }
                    case 42: {
                        this.duration = input.readString();
                        break;
                    }
                    case 48: {
                        this.status = input.readInt32();
                        break;
                    }
                    case 58: {
                        this.detailUrl = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Decodes one leave record on its own, without the LeaveInfo wrapper.
         */
        public static ScLeaveInfo parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ScLeaveInfo(), data);
        }

        public static ScLeaveInfo parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new ScLeaveInfo().mergeFrom(input);
        }

        private static volatile ScLeaveInfo[] _emptyArray;

        /**
         * Supplies LeaveInfo.clear() with a shared zero-length array, so cleared lists do not
         * allocate.
         */
        public static ScLeaveInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ScLeaveInfo[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 全部报销记录
     */
    final class ExpensesInfo extends ExtendableMessageNano<ExpensesInfo> {

        /**
         * 报销记录
         */
        public ScExpensesInfo[] expensesInfo;

        /**
         * Runs clear(), so expensesInfo is never null right after construction.
         */
        public ExpensesInfo() {
            clear();
        }

        /**
         * Empties the record list by pointing it at the shared ScExpensesInfo[0], and resets the
         * cached size to -1.
         */
        public ExpensesInfo clear() {
            expensesInfo = ScExpensesInfo.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Same layout as LeaveInfo.writeTo: one length-delimited field-1 entry per non-null
         * expense record, followed by unknown fields.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.expensesInfo != null && this.expensesInfo.length > 0) {
                for (int i = 0; i < this.expensesInfo.length; i++) {
                    ScExpensesInfo element = this.expensesInfo[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Returns 0 for a freshly cleared list with no unknown fields.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.expensesInfo != null && this.expensesInfo.length > 0) {
                for (int i = 0; i < this.expensesInfo.length; i++) {
                    ScExpensesInfo element = this.expensesInfo[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        /**
         * Appends field-1 records to expensesInfo and keeps any other tag as unknown data until
         * tag 0.
         */
        @Override
        public ExpensesInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // Example: an empty array followed by 2 consecutive tag-10 records gives
                    // arrayLength 2 and a 2-slot array. Slot 0 is read in the loop together with
                    // the following tag 10, and slot 1 is read after the loop.
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.expensesInfo == null ? 0 : this.expensesInfo.length;
                        ScExpensesInfo[] newArray = new ScExpensesInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.expensesInfo, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ScExpensesInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ScExpensesInfo();
                        input.readMessage(newArray[i]);
                        this.expensesInfo = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Wraps the bytes in a fresh ExpensesInfo, and parse failures surface as
         * InvalidProtocolBufferNanoException.
         */
        public static ExpensesInfo parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ExpensesInfo(), data);
        }

        public static ExpensesInfo parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new ExpensesInfo().mergeFrom(input);
        }

        private static volatile ExpensesInfo[] _emptyArray;

        /**
         * Hands out one shared ExpensesInfo[0], created on first use under
         * InternalNano.LAZY_INIT_LOCK.
         */
        public static ExpensesInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ExpensesInfo[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 一条报销记录
     */
    final class ScExpensesInfo extends ExtendableMessageNano<ScExpensesInfo> {

        /**
         * 报销类型
         */
        public String expenseType;

        /**
         * 申请时间（秒）
         */
        public long applyTime;

        /**
         * 金额
         */
        public String amount;

        /**
         * 审批状态：0 审批中，1 已通过，2 已驳回
         */
        public int status;

        /**
         * 详情页
         */
        public String detailUrl;

        public ScExpensesInfo() {
            clear();
        }

        /**
         * Resets the five fields to the values writeTo skips, so a reused instance decodes the
         * next record without keeping earlier values.
         */
        public ScExpensesInfo clear() {
            expenseType = "";
            applyTime = 0L;
            amount = "";
            status = 0;
            detailUrl = "";
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * amount (field 3) is a string like expenseType and detailUrl, and only applyTime and
         * status are varints. An empty amount is omitted on write.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.expenseType.equals("")) {
                output.writeString(1, this.expenseType);
            }
            if (this.applyTime != 0L) {
                output.writeInt64(2, this.applyTime);
            }
            if (!this.amount.equals("")) {
                output.writeString(3, this.amount);
            }
            if (this.status != 0) {
                output.writeInt32(4, this.status);
            }
            if (!this.detailUrl.equals("")) {
                output.writeString(5, this.detailUrl);
            }
            super.writeTo(output);
        }

        /**
         * Must stay in step with writeTo's five conditions. For example, a record with only status
         * = 2 has size 2: tag 32 and one value byte.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.expenseType.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.expenseType);
            }
            if (this.applyTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.applyTime);
            }
            if (!this.amount.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.amount);
            }
            if (this.status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.status);
            }
            if (!this.detailUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.detailUrl);
            }
            return size;
        }

        /**
         * Tags 10, 16, 26, 32 and 42 are fields 1 to 5. Fields 1, 3 and 5 are length-delimited
         * (wire type 2), and 2 and 4 are varints (wire type 0).
         */
        @Override
        public ScExpensesInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.expenseType = input.readString();
                        break;
                    }
                    case 16: {
                        this.applyTime = input.readInt64();
                        break;
                    }
                    case 26: {
                        this.amount = input.readString();
                        break;
                    }
                    case 32: {
                        this.status = input.readInt32();
                        break;
                    }
                    case 42: {
                        this.detailUrl = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Decodes one expense record on its own, without the ExpensesInfo wrapper.
         */
        public static ScExpensesInfo parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ScExpensesInfo(), data);
        }

        public static ScExpensesInfo parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new ScExpensesInfo().mergeFrom(input);
        }

        private static volatile ScExpensesInfo[] _emptyArray;

        /**
         * Supplies ExpensesInfo.clear() with its shared zero-length array.
         */
        public static ScExpensesInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ScExpensesInfo[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 常用审批应用
     */
    final class CommAppList extends ExtendableMessageNano<CommAppList> {

        /**
         * 审批类型：1 请假，2 报销，101 起为其他；10018 和 10019 是内置的请假和报销入口
         */
        public int eventType;

        /**
         * 名称
         */
        public String name;

        /**
         * 发起申请的页面
         */
        public String createUrl;

        /**
         * 我的申请列表页
         */
        public String myapplylistUrl;

        public CommAppList() {
            clear();
        }

        /**
         * Resets the fields so that eventType 0 and all empty strings are omitted on the next
         * write.
         */
        public CommAppList clear() {
            eventType = 0;
            name = "";
            createUrl = "";
            myapplylistUrl = "";
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes eventType first as a signed int32, then the three strings as fields 2 to 4.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.eventType != 0) {
                output.writeInt32(1, this.eventType);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (!this.createUrl.equals("")) {
                output.writeString(3, this.createUrl);
            }
            if (!this.myapplylistUrl.equals("")) {
                output.writeString(4, this.myapplylistUrl);
            }
            super.writeTo(output);
        }

        /**
         * For example, eventType 10018 adds 3 bytes: 1 tag byte (tag 8) and 2 varint bytes, since
         * 10018 is below 16384.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.eventType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.eventType);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (!this.createUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.createUrl);
            }
            if (!this.myapplylistUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.myapplylistUrl);
            }
            return size;
        }

        /**
         * Tags 8, 18, 26 and 34 are fields 1 to 4, and a later occurrence of any of them
         * overwrites the earlier value.
         */
        @Override
        public CommAppList mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.eventType = input.readInt32();
                        break;
                    }
                    case 18: {
                        this.name = input.readString();
                        break;
                    }
                    case 26: {
                        this.createUrl = input.readString();
                        break;
                    }
                    case 34: {
                        this.myapplylistUrl = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Decodes one entry point from a byte array, outside any ApplyList.
         */
        public static CommAppList parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CommAppList(), data);
        }

        public static CommAppList parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new CommAppList().mergeFrom(input);
        }

        private static volatile CommAppList[] _emptyArray;

        /**
         * Provides the zero-length array that ApplyList.clear() assigns to commAppList.
         */
        public static CommAppList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CommAppList[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 审批应用列表
     */
    final class ApplyList extends ExtendableMessageNano<ApplyList> {

        /**
         * 审批应用
         */
        public CommAppList[] commAppList;

        /**
         * 管理员添加审批应用的页面
         */
        public String extraUrl;

        /**
         * Runs clear(), so commAppList is a zero-length array and extraUrl is "" from the start.
         */
        public ApplyList() {
            clear();
        }

        /**
         * commAppList must stay non-null, because writeTo, computeSerializedSize and mergeFrom all
         * read it without a null check. Assign CommAppList.emptyArray() to empty it.
         */
        public ApplyList clear() {
            commAppList = CommAppList.emptyArray();
            extraUrl = "";
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Each non-null CommAppList is written as field 1, then extraUrl as field 2, then kept
         * unknown fields.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            for (CommAppList element : this.commAppList) {
                if (element != null) {
                    output.writeMessage(1, element);
                }
            }
            if (!this.extraUrl.equals("")) {
                output.writeString(2, this.extraUrl);
            }
            super.writeTo(output);
        }

        /**
         * Counts the same elements and the same extraUrl condition as writeTo. An empty list with
         * extraUrl "" has size 0.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            for (CommAppList element : this.commAppList) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
            if (!this.extraUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.extraUrl);
            }
            return size;
        }

        /**
         * Reads until tag 0, appending field-1 entries to commAppList and overwriting extraUrl on
         * each tag 18.
         */
        @Override
        public ApplyList mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // Unlike the other list wrappers, this reads commAppList.length and copies
                    // directly, relying on the non-null rule from clear(). An empty array makes
                    // the copy a no-op. The run counting and the loop that stops one slot short
                    // work as in LeaveInfo.mergeFrom.
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.commAppList.length;
                        CommAppList[] newArray = new CommAppList[i + arrayLength];
                        System.arraycopy(this.commAppList, 0, newArray, 0, i);
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CommAppList();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new CommAppList();
                        input.readMessage(newArray[i]);
                        this.commAppList = newArray;
                        break;
                    }
                    // Tag 18 is field 2 (2 << 3 | 2), the extraUrl string.
                    case 18: {
                        this.extraUrl = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Decodes a complete list from a byte array into a fresh ApplyList; malformed data
         * surfaces as InvalidProtocolBufferNanoException.
         */
        public static ApplyList parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ApplyList(), data);
        }
    }
}
