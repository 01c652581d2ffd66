/*
 * Defines three nested protobuf nano messages: a calendar label, a calendar entry that may hold
 * one label, and a query reply that may hold one entry. Each message sets its fields to defaults
 * in clear(), writes them with writeTo, sizes them with computeSerializedSize and reads them back
 * in mergeFrom. Nesting is handled by writeMessage and readMessage, which call the inner message's
 * own methods. Fields at their default (0, "" or an empty array) are skipped on write, and clear()
 * gives them those defaults again on read. Tags these classes do not know are kept in
 * unknownFieldData and written out again by super.writeTo.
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
 * Calendar messages of the local foundation layer.
 */
public interface CalendarProtocol {

    /**
     * 日程标签
     */
    final class CalendarLabel extends ExtendableMessageNano<CalendarLabel> {

        /**
         * 颜色
         */
        public int labelColor;

        /**
         * 名称
         */
        public String labelName;

        /**
         * clear() gives every field the default that writeTo treats as absent, so a new label
         * serializes to zero bytes.
         */
        public CalendarLabel() {
            clear();
        }

        /**
         * Setting cachedSize to -1 marks the size as not yet computed, so a size taken before the
         * reset is not reused.
         */
        public CalendarLabel clear() {
            labelColor = 0;
            labelName = "";
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A zero color is not written; on read, clear() has already set 0, so leaving it out
            // loses nothing.
            if (this.labelColor != 0) {
                output.writeInt32(1, this.labelColor);
            }
            if (!this.labelName.equals("")) {
                output.writeString(2, this.labelName);
            }
            // Appends the unknown fields that mergeFrom stored, so data with unrecognized tags
            // survives a parse and rewrite.
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // Starts from the unknown fields' size; each branch must test the same condition as in
            // writeTo, or the length prefix of an enclosing message would not match the bytes
            // written.
            int size = super.computeSerializedSize();
            if (this.labelColor != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.labelColor);
            }
            if (!this.labelName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.labelName);
            }
            return size;
        }

        @Override
        public CalendarLabel mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Each tag is the field number shifted left by 3, ORed with the wire type: 8 is
                // field 1 as a varint (1<<3|0), 18 is field 2 length-delimited (2<<3|2).
                switch (tag) {
                    // A tag of 0 means the input is used up, which ends the message.
                    case 0:
                        return this;
                    default: {
                        // storeUnknownField keeps an unrecognized field and returns false on an
                        // end-group tag, which ends this message.
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        this.labelColor = input.readInt32();
                        break;
                    }
                    case 18: {
                        // A field seen twice is overwritten, so the last value in the input wins.
                        this.labelName = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Throws InvalidProtocolBufferNanoException when the bytes are not a well-formed message.
         */
        public static CalendarLabel parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CalendarLabel(), data);
        }

        public static CalendarLabel parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new CalendarLabel().mergeFrom(input);
        }

        /**
         * One shared zero-length array, so callers need no new one each time; volatile with a
         * double-checked lock so other threads see it fully set.
         */
        private static volatile CalendarLabel[] _emptyArray;

        public static CalendarLabel[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CalendarLabel[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 日程
     */
    final class CalendarInfo extends ExtendableMessageNano<CalendarInfo> {

        /**
         * 日程id
         */
        public long calendarId;

        /**
         * 创建者vid
         */
        public long creator;

        /**
         * 主题
         */
        public String topic;

        /**
         * 标签
         */
        public CalendarLabel label;

        /**
         * 开始时间（秒）
         */
        public int startTime;

        /**
         * 结束时间（秒）
         */
        public int endTime;

        /**
         * 提醒时间（秒）
         */
        public int remindTime;

        /**
         * 私密
         */
        public int privacy;

        /**
         * 参与者vid
         */
        public long[] participant;

        /**
         * 备注
         */
        public String remark;

        /**
         * 企业id
         */
        public long corpid;

        /**
         * 版本
         */
        public int version;

        /**
         * 拒绝者vid
         */
        public long[] rejecter;

        /**
         * Starts from clear(), so the arrays are empty and not null, and the nested label is
         * absent.
         */
        public CalendarInfo() {
            clear();
        }

        public CalendarInfo clear() {
            calendarId = 0L;
            creator = 0L;
            topic = "";
            label = null;
            startTime = 0;
            endTime = 0;
            remindTime = 0;
            privacy = 0;
            // The shared empty array rather than null lets the length checks in writeTo and
            // computeSerializedSize see 0 entries.
            participant = WireFormatNano.EMPTY_LONG_ARRAY;
            remark = "";
            corpid = 0L;
            version = 0;
            rejecter = WireFormatNano.EMPTY_LONG_ARRAY;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // writeUInt64 writes the long's bits as an unsigned varint, so ids are carried bit for
            // bit whatever their sign.
            if (this.calendarId != 0L) {
                output.writeUInt64(1, this.calendarId);
            }
            if (this.creator != 0L) {
                output.writeUInt64(2, this.creator);
            }
            if (!this.topic.equals("")) {
                output.writeString(3, this.topic);
            }
            // The label is written as a nested message with a length prefix, which comes from the
            // label's own computeSerializedSize.
            if (this.label != null) {
                output.writeMessage(4, this.label);
            }
            if (this.startTime != 0) {
                output.writeUInt32(5, this.startTime);
            }
            if (this.endTime != 0) {
                output.writeUInt32(6, this.endTime);
            }
            if (this.remindTime != 0) {
                output.writeUInt32(7, this.remindTime);
            }
            if (this.privacy != 0) {
                output.writeInt32(8, this.privacy);
            }
            // Each participant is written as a separate field-9 varint entry with its own tag, not
            // as one packed block.
            if (this.participant != null && this.participant.length > 0) {
                for (int i = 0; i < this.participant.length; i++) {
                    output.writeUInt64(9, this.participant[i]);
                }
            }
            if (!this.remark.equals("")) {
                output.writeString(10, this.remark);
            }
            if (this.corpid != 0L) {
                output.writeUInt64(11, this.corpid);
            }
            if (this.version != 0) {
                output.writeInt32(12, this.version);
            }
            if (this.rejecter != null && this.rejecter.length > 0) {
                for (int i = 0; i < this.rejecter.length; i++) {
                    output.writeUInt64(13, this.rejecter[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.calendarId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.calendarId);
            }
            if (this.creator != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.creator);
            }
            if (!this.topic.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.topic);
            }
            if (this.label != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.label);
            }
            if (this.startTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, this.startTime);
            }
            if (this.endTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, this.endTime);
            }
            if (this.remindTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(7, this.remindTime);
            }
            if (this.privacy != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.privacy);
            }
            // Sums the entries' varint sizes without tags, then adds one byte per entry, because
            // tag 72 fits in one byte; for participants 5 and 300 that is 1+2 data bytes plus 2
            // tag bytes, 5 in all.
            if (this.participant != null && this.participant.length > 0) {
                int dataSize = 0;
                int dataCount = 0;
                for (int i = 0; i < this.participant.length; i++) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.participant[i]);
                }
                size += dataSize;
                size += 1 * dataCount;
            }
            if (!this.remark.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.remark);
            }
            if (this.corpid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(11, this.corpid);
            }
            if (this.version != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(12, this.version);
            }
            // The same rule as for participants: tag 104 is under 128, so each rejecter adds one
            // tag byte.
            if (this.rejecter != null && this.rejecter.length > 0) {
                int dataSize = 0;
                int dataCount = 0;
                for (int i = 0; i < this.rejecter.length; i++) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.rejecter[i]);
                }
                size += dataSize;
                size += 1 * dataCount;
            }
            return size;
        }

        @Override
        public CalendarInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.calendarId = input.readUInt64();
                        break;
                    }
                    case 16: {
                        this.creator = input.readUInt64();
                        break;
                    }
                    case 26: {
                        this.topic = input.readString();
                        break;
                    }
                    case 34: {
                        // The label is created only when absent, so a second field-4 entry merges
                        // into the label already read instead of replacing it.
                        if (this.label == null) {
                            this.label = new CalendarLabel();
                        }
                        input.readMessage(this.label);
                        break;
                    }
                    case 40: {
                        this.startTime = input.readUInt32();
                        break;
                    }
                    case 48: {
                        this.endTime = input.readUInt32();
                        break;
                    }
                    case 56: {
                        this.remindTime = input.readUInt32();
                        break;
                    }
                    case 64: {
                        this.privacy = input.readInt32();
                        break;
                    }
                    case 72: {
                        // For unpacked entries, getRepeatedFieldArrayLength looks ahead and counts
                        // the consecutive tag-72 entries starting with this one, then returns to
                        // the current position.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 72);
                        // New values are appended after any already read, so separate runs of
                        // field 9 add up.
                        int i = this.participant == null ? 0 : this.participant.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.participant, 0, newArray, 0, i);
                        }
                        // Each value but the last is followed by reading the next counted tag 72;
                        // the last value is read alone, so the outer readTag gets whatever follows
                        // the run. With 2 held and a run of 3, newArray has 5 slots, indexes 2 and
                        // 3 are read with tags, and index 4 is read alone.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readUInt64();
                        this.participant = newArray;
                        break;
                    }
                    case 74: {
                        // Tag 74 is field 9 in packed form (9<<3|2); the block's byte length is
                        // read first, and a limit is pushed so reads stop at the block's end.
                        int limit = input.pushLimit(input.readRawVarint32());
                        int startPos = input.getPosition();
                        int arrayLength = 0;
                        // A first pass counts the varints to size the array, then rewindToPosition
                        // returns to the block's start for the real read.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = this.participant == null ? 0 : this.participant.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.participant, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readUInt64();
                        }
                        this.participant = newArray;
                        // popLimit puts back the enclosing limit so parsing goes on after the
                        // block.
                        input.popLimit(limit);
                        break;
                    }
                    case 82: {
                        this.remark = input.readString();
                        break;
                    }
                    case 88: {
                        this.corpid = input.readUInt64();
                        break;
                    }
                    case 96: {
                        this.version = input.readInt32();
                        break;
                    }
                    case 104: {
                        // Rejecters are read like participants: tag 104 (13<<3|0) is the unpacked
                        // form, with one tag per value.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 104);
                        int i = this.rejecter == null ? 0 : this.rejecter.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.rejecter, 0, newArray, 0, i);
                        }
                        // As with participants, the tag after the last counted value is left for
                        // the outer loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readUInt64();
                        this.rejecter = newArray;
                        break;
                    }
                    case 106: {
                        // Tag 106 (13<<3|2) is the packed form of rejecters: a length-prefixed
                        // block of varints, read under a pushed limit.
                        int limit = input.pushLimit(input.readRawVarint32());
                        int startPos = input.getPosition();
                        int arrayLength = 0;
                        // Counts the block's values first so the array is allocated once at its
                        // final size.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = this.rejecter == null ? 0 : this.rejecter.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.rejecter, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readUInt64();
                        }
                        this.rejecter = newArray;
                        input.popLimit(limit);
                        break;
                    }
                }
            }
        }

        /**
         * Throws InvalidProtocolBufferNanoException on malformed bytes; absent fields keep the
         * defaults set by clear().
         */
        public static CalendarInfo parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CalendarInfo(), data);
        }

        public static CalendarInfo parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new CalendarInfo().mergeFrom(input);
        }

        private static volatile CalendarInfo[] _emptyArray;

        public static CalendarInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CalendarInfo[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 日程查询结果
     */
    final class GetCalendarRsp extends ExtendableMessageNano<GetCalendarRsp> {

        /**
         * 日程
         */
        public CalendarInfo calendar;

        public GetCalendarRsp() {
            clear();
        }

        public GetCalendarRsp clear() {
            // A null calendar means the reply carries none; writeTo and computeSerializedSize then
            // skip field 1.
            calendar = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.calendar != null) {
                // The entry goes out as a length-prefixed nested message, and the length comes
                // from its computeSerializedSize.
                output.writeMessage(1, this.calendar);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.calendar != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.calendar);
            }
            return size;
        }

        @Override
        public GetCalendarRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // Tag 10 is field 1 length-delimited; readMessage limits reading to the nested
                    // entry's length prefix, and an entry already present is merged into.
                    case 10: {
                        if (this.calendar == null) {
                            this.calendar = new CalendarInfo();
                        }
                        input.readMessage(this.calendar);
                        break;
                    }
                }
            }
        }

        public static GetCalendarRsp parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetCalendarRsp(), data);
        }

        public static GetCalendarRsp parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new GetCalendarRsp().mergeFrom(input);
        }

        private static volatile GetCalendarRsp[] _emptyArray;

        /**
         * Same lazily created shared empty array as in the other messages, guarded by
         * InternalNano.LAZY_INIT_LOCK.
         */
        public static GetCalendarRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetCalendarRsp[0];
                    }
                }
            }
            return _emptyArray;
        }
    }
}
