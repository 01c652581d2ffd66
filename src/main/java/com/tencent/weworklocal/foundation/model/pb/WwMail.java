/*
 * Encodes and decodes mail-related data as protobuf nano messages: a mail with a list of
 * attachments plus a byte field, an attachment with two byte fields and five numbers, a contact
 * with one byte field and a list of byte arrays, and a single-id message. Mail nests
 * MailAttachment, so writing a Mail writes each attachment as a length-delimited sub-message, and
 * reading one runs each attachment's own mergeFrom through readMessage. Both list fields grow by
 * allocating a larger array and copying, which leaves the shared empty arrays untouched. Each
 * class keeps the constructor-then-clear setup and the rule that writeTo and computeSerializedSize
 * agree field for field.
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
 * Mail messages of the local foundation layer.
 */
public interface WwMail {

    /**
     * 邮件
     */
    final class Mail extends ExtendableMessageNano<Mail> {

        /**
         * 附件
         */
        public MailAttachment[] attachList;

        /**
         * 发件人邮箱
         */
        public byte[] fromAddress;

        /**
         * Calls clear so attachList starts as the shared empty MailAttachment array instead of
         * null.
         */
        public Mail() {
            clear();
        }

        /**
         * Points attachList back to the array from MailAttachment.emptyArray, so every cleared
         * Mail shares one zero-length array.
         */
        public Mail clear() {
            attachList = MailAttachment.emptyArray();
            fromAddress = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes each non-null attachment as its own occurrence of field 1, in array order. Null
         * slots are dropped, so the number of entries on the wire can be lower than
         * attachList.length.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.attachList != null && this.attachList.length > 0) {
                for (int i = 0; i < this.attachList.length; i++) {
                    MailAttachment element = this.attachList[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (!Arrays.equals(this.fromAddress, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.fromAddress);
            }
            super.writeTo(output);
        }

        /**
         * For each non-null attachment, adds a tag byte, a length varint and the attachment's own
         * serialized size, visiting the same elements as writeTo. The total therefore depends on
         * every attachment's fields at the time of the call.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.attachList != null && this.attachList.length > 0) {
                for (int i = 0; i < this.attachList.length; i++) {
                    MailAttachment element = this.attachList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (!Arrays.equals(this.fromAddress, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.fromAddress);
            }
            return size;
        }

        /**
         * Attachments read from the input are appended to any already present, while the single
         * fromAddress field is overwritten, so merging twice doubles the list but not the address.
         */
        @Override
        public Mail mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        // getRepeatedFieldArrayLength counts how many field-1 tags follow back to
                        // back, starting with the one just read, and rewinds the input, so one
                        // allocation covers the whole run.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // Existing attachments are kept at the front of the new array. Example: 2
                        // present and a run of 3 give a 5-slot array with slots 0 and 1 copied.
                        int i = this.attachList == null ? 0 : this.attachList.length;
                        MailAttachment[] newArray = new MailAttachment[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.attachList, 0, newArray, 0, i);
                        }
                        // Every element but the last is followed by readTag to step over the next
                        // tag of the run; in the example, slots 2 and 3 are read here.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new MailAttachment();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Slot 4 in the example is read without a following readTag, so the outer
                        // loop's readTag picks up whatever field follows the run.
                        newArray[i] = new MailAttachment();
                        input.readMessage(newArray[i]);
                        // The array is replaced rather than written into, which keeps the shared
                        // empty array from clear unchanged.
                        this.attachList = newArray;
                        break;
                    }
                    // Tag 18 is field 2, length-delimited; a second occurrence replaces
                    // fromAddress.
                    case 18: {
                        this.fromAddress = input.readBytes();
                        break;
                    }
                }
            }
        }

        public static Mail parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Mail(), data);
        }

        public static Mail parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new Mail().mergeFrom(input);
        }

        private static volatile Mail[] _emptyArray;

        /**
         * Returns a shared zero-length Mail array, created once under double-checked locking on
         * the library lock.
         */
        public static Mail[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Mail[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 邮件附件
     */
    final class MailAttachment extends ExtendableMessageNano<MailAttachment> {

        /**
         * 文件名
         */
        public byte[] name;

        /**
         * 显示的大小
         */
        public byte[] size;

        /**
         * 大小（字节）
         */
        public long attachSize;

        /**
         * 类型，2 为超大附件
         */
        public int type;

        /**
         * 下载状态
         */
        public int downloadState;

        /**
         * 已下载字节
         */
        public long now;

        /**
         * 总字节
         */
        public long total;

        /**
         * Calls clear so both byte fields start as zero-length arrays and all numbers as 0.
         */
        public MailAttachment() {
            clear();
        }

        /**
         * Resets every field to the default that writeTo omits, drops unknown fields and sets
         * cachedSize to -1.
         */
        public MailAttachment clear() {
            name = WireFormatNano.EMPTY_BYTES;
            size = WireFormatNano.EMPTY_BYTES;
            attachSize = 0L;
            type = 0;
            downloadState = 0;
            now = 0L;
            total = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes the seven fields in field-number order, omitting zero-length arrays and zero
         * numbers. type and downloadState are int32 varints, so negative values take ten bytes;
         * attachSize, now and total are unsigned varints.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.name);
            }
            if (!Arrays.equals(this.size, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.size);
            }
            if (this.attachSize != 0L) {
                output.writeUInt64(3, this.attachSize);
            }
            if (this.type != 0) {
                output.writeInt32(4, this.type);
            }
            if (this.downloadState != 0) {
                output.writeInt32(5, this.downloadState);
            }
            if (this.now != 0L) {
                output.writeUInt64(6, this.now);
            }
            if (this.total != 0L) {
                output.writeUInt64(7, this.total);
            }
            super.writeTo(output);
        }

        /**
         * The local int named size shadows the byte-array field of the same name, which is why the
         * field is reached through this.size here. The conditions match writeTo. Example: only
         * attachSize = 1024 set gives 1 tag byte plus a 2-byte varint, 3 bytes.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.name);
            }
            if (!Arrays.equals(this.size, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.size);
            }
            if (this.attachSize != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.attachSize);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.type);
            }
            if (this.downloadState != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.downloadState);
            }
            if (this.now != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(6, this.now);
            }
            if (this.total != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(7, this.total);
            }
            return size;
        }

        /**
         * Tags 10 and 18 read the two byte fields; 24, 32, 40, 48 and 56 read fields 3 to 7 as
         * varints. When nested in a Mail, readMessage limits the input to the attachment's length,
         * so readTag returns 0 at that limit and the loop ends.
         */
        @Override
        public MailAttachment mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.name = input.readBytes();
                        break;
                    }
                    case 18: {
                        this.size = input.readBytes();
                        break;
                    }
                    case 24: {
                        this.attachSize = input.readUInt64();
                        break;
                    }
                    case 32: {
                        this.type = input.readInt32();
                        break;
                    }
                    case 40: {
                        this.downloadState = input.readInt32();
                        break;
                    }
                    case 48: {
                        this.now = input.readUInt64();
                        break;
                    }
                    case 56: {
                        this.total = input.readUInt64();
                        break;
                    }
                }
            }
        }

        /**
         * Decodes a standalone attachment from a whole byte array into a new instance.
         */
        public static MailAttachment parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MailAttachment(), data);
        }

        public static MailAttachment parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new MailAttachment().mergeFrom(input);
        }

        private static volatile MailAttachment[] _emptyArray;

        /**
         * Provides the shared empty array that Mail.clear assigns to attachList; it is created
         * once, under the library-wide lock.
         */
        public static MailAttachment[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MailAttachment[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 邮件联系人
     */
    final class Contact extends ExtendableMessageNano<Contact> {

        /**
         * 昵称
         */
        public byte[] nick;

        /**
         * 邮箱
         */
        public byte[][] emails;

        /**
         * Calls clear so emails starts as the shared EMPTY_BYTES_ARRAY and nick as a zero-length
         * array.
         */
        public Contact() {
            clear();
        }

        /**
         * Points emails at the library's shared empty array of arrays; mergeFrom never writes into
         * it, because it always allocates a new array.
         */
        public Contact clear() {
            nick = WireFormatNano.EMPTY_BYTES;
            emails = WireFormatNano.EMPTY_BYTES_ARRAY;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Each non-null address is written as a separate field-2 entry after the nickname. A
         * zero-length address is still written, unlike the nickname, which is skipped when empty.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.nick, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.nick);
            }
            if (this.emails != null && this.emails.length > 0) {
                for (int i = 0; i < this.emails.length; i++) {
                    byte[] element = this.emails[i];
                    if (element != null) {
                        output.writeBytes(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Counts address payloads first and adds their tags afterward.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.nick, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.nick);
            }
            if (this.emails != null && this.emails.length > 0) {
                // dataSize collects length varint plus bytes for each non-null address, and
                // dataCount counts them.
                int dataSize = 0;
                int dataCount = 0;
                for (int i = 0; i < this.emails.length; i++) {
                    byte[] element = this.emails[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
                    }
                }
                size += dataSize;
                // Tag 18 fits in one varint byte, so each counted address adds exactly one tag
                // byte. Example: addresses of 3 and 0 bytes give (1 + 3) + (1 + 0) = 5 payload
                // bytes plus 2 tag bytes, 7 in all.
                size += 1 * dataCount;
            }
            return size;
        }

        /**
         * The nickname is overwritten by each tag 10, while addresses accumulate across tags and
         * across repeated merges.
         */
        @Override
        public Contact mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.nick = input.readBytes();
                        break;
                    }
                    case 18: {
                        // Counts the run of consecutive tag-18 entries and rewinds, then appends
                        // them after the existing addresses in a new array. Example: 1 stored
                        // address and a run of 2 give 3 slots.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.emails == null ? 0 : this.emails.length;
                        byte[][] newArray = new byte[i + arrayLength][];
                        if (i != 0) {
                            System.arraycopy(this.emails, 0, newArray, 0, i);
                        }
                        // readTag after each entry but the last consumes the next tag 18 of the
                        // run; in the example only slot 1 is read here.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readBytes();
                            input.readTag();
                        }
                        // Slot 2 in the example is read without a readTag, so the outer loop sees
                        // the tag that ends the run.
                        newArray[i] = input.readBytes();
                        this.emails = newArray;
                        break;
                    }
                }
            }
        }

        public static Contact parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Contact(), data);
        }

        public static Contact parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new Contact().mergeFrom(input);
        }

        private static volatile Contact[] _emptyArray;

        public static Contact[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Contact[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 新邮件提醒
     */
    final class NewMailTips extends ExtendableMessageNano<NewMailTips> {

        /**
         * 邮件id
         */
        public byte[] mailid;

        /**
         * Calls clear so mailid starts as a zero-length array rather than null.
         */
        public NewMailTips() {
            clear();
        }

        /**
         * Empties mailid and the unknown-field store, and sets cachedSize to -1 so the next size
         * query recomputes.
         */
        public NewMailTips clear() {
            mailid = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes mailid as field 1 only when it holds at least one byte.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.mailid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.mailid);
            }
            super.writeTo(output);
        }

        /**
         * Follows the same condition as writeTo. Example: a 10-byte id gives 1 tag byte, 1 length
         * byte and 10 bytes, 12 in all.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.mailid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.mailid);
            }
            return size;
        }

        /**
         * Tag 10 reads mailid, replacing any earlier value; every other tag goes to the
         * unknown-field store.
         */
        @Override
        public NewMailTips mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.mailid = input.readBytes();
                        break;
                    }
                }
            }
        }

        /**
         * Decodes a whole byte array into a new instance, raising
         * InvalidProtocolBufferNanoException on malformed input.
         */
        public static NewMailTips parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new NewMailTips(), data);
        }

        public static NewMailTips parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new NewMailTips().mergeFrom(input);
        }

        private static volatile NewMailTips[] _emptyArray;

        /**
         * Returns one shared zero-length array, built on first use under double-checked locking.
         */
        public static NewMailTips[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NewMailTips[0];
                    }
                }
            }
            return _emptyArray;
        }
    }
}
