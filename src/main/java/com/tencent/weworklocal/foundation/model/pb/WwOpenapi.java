/*
 * Encodes and decodes a set of protocol buffer messages with the nano runtime: an API call report,
 * id-mapping responses, app visibility results, app details, an OAuth redirect, media upload and
 * download requests, a call launch-code check, and custom app display content. Every class keeps
 * the same lifecycle: the constructor calls clear to set wire defaults, writeTo emits only
 * non-default fields in field-number order and then any unknown fields kept from parsing,
 * computeSerializedSize mirrors writeTo byte for byte, and mergeFrom reads tags until the input
 * ends. Container messages embed the smaller ones as length-delimited sub-messages, either singly
 * or as arrays that grow on each merge. The only state shared between instances is each class's
 * lazily created zero-length array, guarded by InternalNano.LAZY_INIT_LOCK.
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
 * Open API messages of the local foundation layer.
 */
public interface WwOpenapi {

    /**
     * 接口调用上报
     */
    final class ApiReportReq extends ExtendableMessageNano<ApiReportReq> {

        /**
         * 企业id
         */
        public long corpid;

        /**
         * vid
         */
        public long vid;

        /**
         * 应用id
         */
        public String appid;

        /**
         * 接口名
         */
        public byte[] methodName;

        /**
         * 调用时间
         */
        public long time;

        /**
         * 调用来源
         */
        public int apiFrom;

        /**
         * 结果
         */
        public int ret;

        /**
         * 耗时
         */
        public float runtime;

        /**
         * Runs clear so a fresh report starts with every field at its wire default: zero numbers,
         * an empty appid string and the shared empty byte array for methodName. A field left at
         * its default is omitted on write, so a new instance serializes to zero bytes.
         */
        public ApiReportReq() {
            clear();
        }

        /**
         * Resets all eight report fields, drops any unknown fields kept from an earlier parse and
         * sets cachedSize to -1 so the next size query recomputes instead of reusing a stale
         * value. It returns this, so a reset can be chained into a merge such as
         * clear().mergeFrom(input).
         */
        public ApiReportReq clear() {
            corpid = 0L;
            vid = 0L;
            appid = "";
            methodName = WireFormatNano.EMPTY_BYTES;
            time = 0L;
            apiFrom = 0;
            ret = 0;
            runtime = 0F;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes the set fields in ascending field number, 1 through 8, then lets the superclass
         * append the kept unknown fields. computeSerializedSize below has to test exactly the same
         * conditions, because the runtime sizes the output from it; if a field is written here but
         * not counted there, the computed length no longer matches the bytes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Zero is corpid's default, so a zero id is not sent and a reader treats it as unset.
            // Any other value goes out as an unsigned varint under field 1; vid follows the same
            // rule under field 2.
            if (this.corpid != 0L) {
                output.writeUInt64(1, this.corpid);
            }
            if (this.vid != 0L) {
                output.writeUInt64(2, this.vid);
            }
            // appid must not be null here, since equals is called on it. An empty string is
            // treated as absent and skipped.
            if (!this.appid.equals("")) {
                output.writeString(3, this.appid);
            }
            // Arrays.equals compares contents, so any zero-length array is skipped, not only the
            // shared EMPTY_BYTES instance.
            if (!Arrays.equals(this.methodName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.methodName);
            }
            // time uses signed int64 varint encoding, so a negative time is still written but
            // takes ten bytes.
            if (this.time != 0L) {
                output.writeInt64(5, this.time);
            }
            // apiFrom and ret are int32 varints: ret = -1 is written because it is nonzero, and it
            // is sign-extended to ten varint bytes on the wire.
            if (this.apiFrom != 0) {
                output.writeInt32(6, this.apiFrom);
            }
            if (this.ret != 0) {
                output.writeInt32(7, this.ret);
            }
            // The comparison uses the bit patterns rather than ==. As a result -0.0f, whose bits
            // differ from +0.0f, is written, and so is NaN, while +0.0f is dropped. A written
            // float takes a fixed four bytes plus its one-byte tag.
            if (Float.floatToIntBits(this.runtime) != Float.floatToIntBits(0F)) {
                output.writeFloat(8, this.runtime);
            }
            // Unknown fields kept by mergeFrom are appended after the known ones, so a
            // parse-and-write round trip keeps data this class has no field for.
            super.writeTo(output);
        }

        /**
         * Starts from the superclass's count for unknown fields and adds the cost of every field
         * writeTo would emit. Example: corpid = 300 costs 1 tag byte + 2 varint bytes = 3, ret =
         * -1 costs 1 + 10 = 11, and runtime = 1.5f costs 1 + 4 = 5. With everything else at its
         * default the total is 19.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.corpid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.corpid);
            }
            if (this.vid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.vid);
            }
            if (!this.appid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.appid);
            }
            if (!Arrays.equals(this.methodName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.methodName);
            }
            if (this.time != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.time);
            }
            if (this.apiFrom != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.apiFrom);
            }
            if (this.ret != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.ret);
            }
            // This is the same bit test as in writeTo, so the size and the output agree for -0.0f
            // and NaN.
            if (Float.floatToIntBits(this.runtime) != Float.floatToIntBits(0F)) {
                size += CodedOutputByteBufferNano.computeFloatSize(8, this.runtime);
            }
            return size;
        }

        /**
         * Reads tags until the input ends and assigns each recognized field. A scalar that appears
         * twice is overwritten, so the last occurrence wins. Each case label is the field number
         * shifted left three bits plus the wire type: 8 = 1<<3|0 (varint), 26 = 3<<3|2
         * (length-delimited), 69 = 8<<3|5 (fixed 32-bit).
         */
        @Override
        public ApiReportReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // readTag returns 0 at the end of the input, or at the end of the limit set when
                // this message is nested, and case 0 then returns the filled instance.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Java matches case labels regardless of their order, so this default runs
                    // only for tags with no case below. Those bytes are stored through
                    // storeUnknownField and written back by writeTo. A false result means the tag
                    // closes a group, which ends this message.
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        this.corpid = input.readUInt64();
                        break;
                    }
                    case 16: {
                        this.vid = input.readUInt64();
                        break;
                    }
                    // readString decodes the length-delimited bytes as UTF-8 text, unlike
                    // methodName, which is kept as raw bytes.
                    case 26: {
                        this.appid = input.readString();
                        break;
                    }
                    case 34: {
                        this.methodName = input.readBytes();
                        break;
                    }
                    case 40: {
                        this.time = input.readInt64();
                        break;
                    }
                    case 48: {
                        this.apiFrom = input.readInt32();
                        break;
                    }
                    case 56: {
                        this.ret = input.readInt32();
                        break;
                    }
                    // Tag 69 is field 8 with wire type 5: four little-endian bytes read as a
                    // float.
                    case 69: {
                        this.runtime = input.readFloat();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new report. Malformed input throws
         * InvalidProtocolBufferNanoException instead of returning a partial message.
         */
        public static ApiReportReq parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ApiReportReq(), data);
        }

        /**
         * Reads from a stream positioned by the caller until readTag returns 0, so the stream must
         * end, or be limited, at this message's last byte.
         */
        public static ApiReportReq parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new ApiReportReq().mergeFrom(input);
        }

        /**
         * A single zero-length array per class, created on first request and shared by every
         * caller. volatile makes the store visible to threads that read it without taking the
         * lock.
         */
        private static volatile ApiReportReq[] _emptyArray;

        /**
         * Uses double-checked locking: the unsynchronized null test skips the lock once the array
         * exists, and the second test inside the lock stops two racing threads from each creating
         * one. Sharing the array is harmless because it has no slots to change.
         */
        public static ApiReportReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ApiReportReq[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * vid与userid
     */
    final class Vid2UserIdPair extends ExtendableMessageNano<Vid2UserIdPair> {

        /**
         * vid
         */
        public long vid;

        /**
         * userid
         */
        public byte[] userid;

        /**
         * Starts with vid 0 and an empty userid, both of which are omitted on write.
         */
        public Vid2UserIdPair() {
            clear();
        }

        /**
         * Clears both fields, discards kept unknown fields and invalidates the cached size. It
         * returns this for chaining.
         */
        public Vid2UserIdPair clear() {
            vid = 0L;
            userid = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Field 1 is the vid as an unsigned varint and field 2 is the userid bytes. The id-mapping
         * responses embed pairs through writeMessage, which adds a tag and a length prefix around
         * what this writes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.vid != 0L) {
                output.writeUInt64(1, this.vid);
            }
            // A zero-length userid is skipped, so a pair holding only a vid serializes to its vid
            // field alone.
            if (!Arrays.equals(this.userid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.userid);
            }
            super.writeTo(output);
        }

        /**
         * Example: vid = 1 with a 6-byte userid costs (1 + 1) + (1 + 1 + 6) = 10 bytes. A response
         * embedding the pair adds 2 more, for its tag and a one-byte length.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.vid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.vid);
            }
            if (!Arrays.equals(this.userid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.userid);
            }
            return size;
        }

        /**
         * Tag 8 is field 1 (varint) and 18 is field 2 (length-delimited). When the pair is nested,
         * readMessage limits the input to the pair's own length, so readTag returns 0 at the
         * pair's end rather than at the end of the whole buffer.
         */
        @Override
        public Vid2UserIdPair mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.vid = input.readUInt64();
                        break;
                    }
                    case 18: {
                        // A later field-2 occurrence replaces any earlier userid rather than
                        // concatenating with it.
                        this.userid = input.readBytes();
                        break;
                    }
                }
            }
        }

        /**
         * Entry point for decoding a standalone pair from bytes.
         */
        public static Vid2UserIdPair parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Vid2UserIdPair(), data);
        }

        public static Vid2UserIdPair parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new Vid2UserIdPair().mergeFrom(input);
        }

        /**
         * Backing store for emptyArray, which the response classes use to initialize their userid
         * lists.
         */
        private static volatile Vid2UserIdPair[] _emptyArray;

        /**
         * The response classes call this from clear, so every empty useridList points at this one
         * array until a parse swaps in a new one.
         */
        public static Vid2UserIdPair[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Vid2UserIdPair[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * vid与openid
     */
    final class Vid2OpenIdPair extends ExtendableMessageNano<Vid2OpenIdPair> {

        /**
         * vid
         */
        public long vid;

        /**
         * openid
         */
        public byte[] openid;

        /**
         * Starts with vid 0 and an empty openid, which together serialize to nothing.
         */
        public Vid2OpenIdPair() {
            clear();
        }

        /**
         * Resets both fields and the inherited bookkeeping. It returns this so callers can chain a
         * merge after it.
         */
        public Vid2OpenIdPair clear() {
            vid = 0L;
            openid = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Uses the same layout as Vid2UserIdPair, with vid as field 1 and bytes as field 2, so the
         * two pair types produce identical bytes for identical values. The responses use this type
         * for both openidList and secretUseridList entries.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.vid != 0L) {
                output.writeUInt64(1, this.vid);
            }
            // An openid with zero length is treated as unset and omitted, leaving only the vid on
            // the wire.
            if (!Arrays.equals(this.openid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.openid);
            }
            super.writeTo(output);
        }

        /**
         * Example: vid = 0 with a 10-byte openid costs 1 + 1 + 10 = 12 bytes, because the zero vid
         * is left out entirely.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.vid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.vid);
            }
            if (!Arrays.equals(this.openid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.openid);
            }
            return size;
        }

        /**
         * Assigns vid from tag 8 and openid from tag 18. A pair whose bytes hold only unknown tags
         * still parses, leaving both fields at their defaults.
         */
        @Override
        public Vid2OpenIdPair mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.vid = input.readUInt64();
                        break;
                    }
                    case 18: {
                        this.openid = input.readBytes();
                        break;
                    }
                }
            }
        }

        /**
         * Decodes a standalone pair from bytes, throwing on malformed input.
         */
        public static Vid2OpenIdPair parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Vid2OpenIdPair(), data);
        }

        public static Vid2OpenIdPair parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new Vid2OpenIdPair().mergeFrom(input);
        }

        private static volatile Vid2OpenIdPair[] _emptyArray;

        /**
         * Lazily builds the shared zero-length array used to initialize the openid and
         * secret-userid lists in the responses. Its locking matches the other classes.
         */
        public static Vid2OpenIdPair[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Vid2OpenIdPair[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 部门id与开放部门id
     */
    final class PartyId2OpenPartyIdPair extends ExtendableMessageNano<PartyId2OpenPartyIdPair> {

        /**
         * 部门id
         */
        public long partyid;

        /**
         * 开放部门id
         */
        public byte[] openPartyid;

        /**
         * Starts with partyid 0 and an empty openPartyid.
         */
        public PartyId2OpenPartyIdPair() {
            clear();
        }

        /**
         * Resets both fields and the inherited bookkeeping, and returns this.
         */
        public PartyId2OpenPartyIdPair clear() {
            partyid = 0L;
            openPartyid = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * partyid goes out as an unsigned varint under field 1 and openPartyid as bytes under
         * field 2, in that order, followed by unknown fields.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A zero partyid is indistinguishable from an unset one on the wire, because it is
            // never written.
            if (this.partyid != 0L) {
                output.writeUInt64(1, this.partyid);
            }
            if (!Arrays.equals(this.openPartyid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.openPartyid);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // Example: partyid = 128 needs a two-byte varint, since 128 does not fit in seven
            // bits. With a 3-byte openPartyid the total is (1 + 2) + (1 + 1 + 3) = 8.
            int size = super.computeSerializedSize();
            if (this.partyid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.partyid);
            }
            if (!Arrays.equals(this.openPartyid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.openPartyid);
            }
            return size;
        }

        /**
         * Reads tag 8 into partyid and tag 18 into openPartyid. Any other tag is kept as an
         * unknown field through the default branch.
         */
        @Override
        public PartyId2OpenPartyIdPair mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.openPartyid = input.readBytes();
                        break;
                    }
                }
            }
        }

        /**
         * Decodes a standalone party pair from bytes.
         */
        public static PartyId2OpenPartyIdPair parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PartyId2OpenPartyIdPair(), data);
        }

        public static PartyId2OpenPartyIdPair parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new PartyId2OpenPartyIdPair().mergeFrom(input);
        }

        private static volatile PartyId2OpenPartyIdPair[] _emptyArray;

        /**
         * Provides the shared empty array that the responses' clear assigns to partyidList.
         */
        public static PartyId2OpenPartyIdPair[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PartyId2OpenPartyIdPair[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * vid转换结果
     */
    final class Vid2UserIdRsp extends ExtendableMessageNano<Vid2UserIdRsp> {

        /**
         * userid
         */
        public Vid2UserIdPair[] useridList;

        /**
         * openid
         */
        public Vid2OpenIdPair[] openidList;

        /**
         * 加密userid
         */
        public Vid2OpenIdPair[] secretUseridList;

        /**
         * 部门
         */
        public PartyId2OpenPartyIdPair[] partyidList;

        /**
         * Starts with all four lists pointing at the shared empty arrays, so a new response writes
         * nothing.
         */
        public Vid2UserIdRsp() {
            clear();
        }

        /**
         * Points each list back at its class's shared empty array instead of allocating, and
         * resets the inherited bookkeeping. Later parses replace these references rather than
         * writing into them.
         */
        public Vid2UserIdRsp clear() {
            useridList = Vid2UserIdPair.emptyArray();
            openidList = Vid2OpenIdPair.emptyArray();
            secretUseridList = Vid2OpenIdPair.emptyArray();
            partyidList = PartyId2OpenPartyIdPair.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes every pair as a length-delimited sub-message. All of useridList goes under field
         * 1, then openidList under 2, secretUseridList under 3 and partyidList under 4, then
         * unknown fields. Each length prefix comes from the child's cached size, so finish
         * changing the children before the parent is sized.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A null or empty list contributes nothing. The null test matters because the lists
            // are public and a caller may set one to null.
            if (this.useridList != null && this.useridList.length > 0) {
                for (int i = 0; i < this.useridList.length; i++) {
                    Vid2UserIdPair element = this.useridList[i];
                    // Null slots are skipped, so an array of length 3 with one null writes two
                    // entries and reads back as a list of 2.
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (this.openidList != null && this.openidList.length > 0) {
                for (int i = 0; i < this.openidList.length; i++) {
                    Vid2OpenIdPair element = this.openidList[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            // secretUseridList holds the same pair type as openidList but sits under field 3, so a
            // reader tells the two apart only by field number.
            if (this.secretUseridList != null && this.secretUseridList.length > 0) {
                for (int i = 0; i < this.secretUseridList.length; i++) {
                    Vid2OpenIdPair element = this.secretUseridList[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if (this.partyidList != null && this.partyidList.length > 0) {
                for (int i = 0; i < this.partyidList.length; i++) {
                    PartyId2OpenPartyIdPair element = this.partyidList[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            // Unknown fields are written after all four lists.
            super.writeTo(output);
        }

        /**
         * Sums, for each non-null element, the tag byte, the varint length and the element's own
         * size. Example: two userid pairs of 10 bytes each cost 2 × (1 + 1 + 10) = 24. Null slots
         * are skipped here as in writeTo.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.useridList != null && this.useridList.length > 0) {
                for (int i = 0; i < this.useridList.length; i++) {
                    Vid2UserIdPair element = this.useridList[i];
                    if (element != null) {
                        // computeMessageSize asks the child for its size, which refreshes the
                        // child's cached size that writeMessage later uses as the length prefix.
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (this.openidList != null && this.openidList.length > 0) {
                for (int i = 0; i < this.openidList.length; i++) {
                    Vid2OpenIdPair element = this.openidList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (this.secretUseridList != null && this.secretUseridList.length > 0) {
                for (int i = 0; i < this.secretUseridList.length; i++) {
                    Vid2OpenIdPair element = this.secretUseridList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            if (this.partyidList != null && this.partyidList.length > 0) {
                for (int i = 0; i < this.partyidList.length; i++) {
                    PartyId2OpenPartyIdPair element = this.partyidList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                }
            }
            return size;
        }

        /**
         * Merges into the existing lists rather than replacing them: each run of consecutive
         * same-field entries is appended after what the list already holds. Parsing into a fresh
         * instance therefore yields exactly the entries on the wire, while calling mergeFrom twice
         * concatenates the two inputs.
         */
        @Override
        public Vid2UserIdRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // Tag 10 is field 1, length-delimited, for a userid pair.
                    case 10: {
                        // The helper counts how many identical tags follow back to back, including
                        // the one just read, then rewinds the input so the messages can be read
                        // for real. Example: three consecutive field-1 entries give arrayLength =
                        // 3.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // i starts at the current list length, so new entries land after existing
                        // ones. A null list counts as length 0.
                        int i = this.useridList == null ? 0 : this.useridList.length;
                        // Example: an existing list of 2 plus 3 new entries gives an array of 5;
                        // indices 0 and 1 are copied, and 2 through 4 are filled below.
                        Vid2UserIdPair[] newArray = new Vid2UserIdPair[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.useridList, 0, newArray, 0, i);
                        }
                        // Every entry except the last is followed by the repeated tag, which
                        // readTag consumes so the next readMessage starts on the entry's length.
                        // The loop stops one short of the end.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Vid2UserIdPair();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last entry is read without consuming a following tag, leaving the
                        // outer loop's readTag to see whatever field comes next. In the example
                        // above, index 4 is read here.
                        newArray[i] = new Vid2UserIdPair();
                        input.readMessage(newArray[i]);
                        // The list is replaced only after every entry is read, so a failure
                        // partway through leaves the old array in place.
                        this.useridList = newArray;
                        break;
                    }
                    // Tag 18 is field 2; its entries are appended to openidList in the same way as
                    // field 1.
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.openidList == null ? 0 : this.openidList.length;
                        Vid2OpenIdPair[] newArray = new Vid2OpenIdPair[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.openidList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Vid2OpenIdPair();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new Vid2OpenIdPair();
                        input.readMessage(newArray[i]);
                        this.openidList = newArray;
                        break;
                    }
                    // Tag 26 is field 3, read into secretUseridList with the same pair type used
                    // for openidList.
                    case 26: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = this.secretUseridList == null ? 0 : this.secretUseridList.length;
                        Vid2OpenIdPair[] newArray = new Vid2OpenIdPair[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.secretUseridList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Vid2OpenIdPair();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new Vid2OpenIdPair();
                        input.readMessage(newArray[i]);
                        this.secretUseridList = newArray;
                        break;
                    }
                    // Tag 34 is field 4, whose entries are party pairs appended to partyidList.
                    case 34: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        int i = this.partyidList == null ? 0 : this.partyidList.length;
                        PartyId2OpenPartyIdPair[] newArray = new PartyId2OpenPartyIdPair[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.partyidList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new PartyId2OpenPartyIdPair();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new PartyId2OpenPartyIdPair();
                        input.readMessage(newArray[i]);
                        this.partyidList = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Decodes a full response from bytes into a new instance, so the lists hold exactly the
         * entries present.
         */
        public static Vid2UserIdRsp parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Vid2UserIdRsp(), data);
        }

        /**
         * Stream variant. The input must end at this message's boundary, since reading continues
         * until readTag returns 0.
         */
        public static Vid2UserIdRsp parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new Vid2UserIdRsp().mergeFrom(input);
        }

        private static volatile Vid2UserIdRsp[] _emptyArray;

        /**
         * Lazily creates and caches the zero-length response array under the shared lock.
         */
        public static Vid2UserIdRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Vid2UserIdRsp[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * userid转换结果
     */
    final class UserId2VidRsp extends ExtendableMessageNano<UserId2VidRsp> {

        /**
         * userid
         */
        public Vid2UserIdPair[] useridList;

        /**
         * openid
         */
        public Vid2OpenIdPair[] openidList;

        /**
         * 加密userid
         */
        public Vid2OpenIdPair[] secretUseridList;

        /**
         * 部门
         */
        public PartyId2OpenPartyIdPair[] partyidList;

        /**
         * Starts with four empty lists, so a new instance encodes to zero bytes.
         */
        public UserId2VidRsp() {
            clear();
        }

        /**
         * Uses the same reset as Vid2UserIdRsp, pointing the lists at the pair classes' shared
         * empty arrays.
         */
        public UserId2VidRsp clear() {
            useridList = Vid2UserIdPair.emptyArray();
            openidList = Vid2OpenIdPair.emptyArray();
            secretUseridList = Vid2OpenIdPair.emptyArray();
            partyidList = PartyId2OpenPartyIdPair.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * The field numbers and element types match Vid2UserIdRsp exactly (1 userid, 2 openid, 3
         * secret userid, 4 party), so bytes written by either class parse into the other with the
         * same contents.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.useridList != null && this.useridList.length > 0) {
                for (int i = 0; i < this.useridList.length; i++) {
                    Vid2UserIdPair element = this.useridList[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (this.openidList != null && this.openidList.length > 0) {
                for (int i = 0; i < this.openidList.length; i++) {
                    Vid2OpenIdPair element = this.openidList[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            // Field 3 carries Vid2OpenIdPair entries, so a reader can separate them from field 2's
            // openids only by field number.
            if (this.secretUseridList != null && this.secretUseridList.length > 0) {
                for (int i = 0; i < this.secretUseridList.length; i++) {
                    Vid2OpenIdPair element = this.secretUseridList[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if (this.partyidList != null && this.partyidList.length > 0) {
                for (int i = 0; i < this.partyidList.length; i++) {
                    PartyId2OpenPartyIdPair element = this.partyidList[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo: each non-null element adds its tag, a varint length and its body.
         * Example: one party pair of 8 bytes adds 1 + 1 + 8 = 10.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.useridList != null && this.useridList.length > 0) {
                for (int i = 0; i < this.useridList.length; i++) {
                    Vid2UserIdPair element = this.useridList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (this.openidList != null && this.openidList.length > 0) {
                for (int i = 0; i < this.openidList.length; i++) {
                    Vid2OpenIdPair element = this.openidList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (this.secretUseridList != null && this.secretUseridList.length > 0) {
                for (int i = 0; i < this.secretUseridList.length; i++) {
                    Vid2OpenIdPair element = this.secretUseridList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            if (this.partyidList != null && this.partyidList.length > 0) {
                for (int i = 0; i < this.partyidList.length; i++) {
                    PartyId2OpenPartyIdPair element = this.partyidList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                }
            }
            return size;
        }

        /**
         * Appends each run of consecutive same-tag entries onto the matching list. A field whose
         * entries are interleaved with other fields is grown once per run, and the order within
         * each list follows the input.
         */
        @Override
        public UserId2VidRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // Example: if the list already holds 1 pair and two back-to-back tag-10
                    // entries arrive, arrayLength is 2, the new array has 3 slots, index 0 is
                    // copied and indices 1 and 2 are read.
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.useridList == null ? 0 : this.useridList.length;
                        Vid2UserIdPair[] newArray = new Vid2UserIdPair[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.useridList, 0, newArray, 0, i);
                        }
                        // Consumes the repeated tag between entries; the final entry below leaves
                        // the next tag for the outer loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Vid2UserIdPair();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Reading the last entry without a trailing readTag keeps the tag stream
                        // aligned for the outer switch.
                        newArray[i] = new Vid2UserIdPair();
                        input.readMessage(newArray[i]);
                        this.useridList = newArray;
                        break;
                    }
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.openidList == null ? 0 : this.openidList.length;
                        Vid2OpenIdPair[] newArray = new Vid2OpenIdPair[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.openidList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Vid2OpenIdPair();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new Vid2OpenIdPair();
                        input.readMessage(newArray[i]);
                        this.openidList = newArray;
                        break;
                    }
                    // Field 3 entries are read as Vid2OpenIdPair, just as in field 2.
                    case 26: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = this.secretUseridList == null ? 0 : this.secretUseridList.length;
                        Vid2OpenIdPair[] newArray = new Vid2OpenIdPair[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.secretUseridList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Vid2OpenIdPair();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new Vid2OpenIdPair();
                        input.readMessage(newArray[i]);
                        this.secretUseridList = newArray;
                        break;
                    }
                    // Field 4 entries are party pairs, appended in input order.
                    case 34: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        int i = this.partyidList == null ? 0 : this.partyidList.length;
                        PartyId2OpenPartyIdPair[] newArray = new PartyId2OpenPartyIdPair[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.partyidList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new PartyId2OpenPartyIdPair();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new PartyId2OpenPartyIdPair();
                        input.readMessage(newArray[i]);
                        this.partyidList = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Decodes a complete response from bytes, throwing on malformed input.
         */
        public static UserId2VidRsp parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserId2VidRsp(), data);
        }

        public static UserId2VidRsp parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new UserId2VidRsp().mergeFrom(input);
        }

        private static volatile UserId2VidRsp[] _emptyArray;

        /**
         * Returns the shared zero-length response array, creating it once under the lock.
         */
        public static UserId2VidRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserId2VidRsp[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 应用可见性
     */
    final class AgentVisibleItem extends ExtendableMessageNano<AgentVisibleItem> {

        /**
         * userid
         */
        public byte[] userid;

        /**
         * Starts with an empty userid, which encodes to nothing.
         */
        public AgentVisibleItem() {
            clear();
        }

        /**
         * Resets the one field and the inherited bookkeeping, and returns this.
         */
        public AgentVisibleItem clear() {
            userid = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * The only field is userid, written as bytes under field 1 when it is non-empty.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.userid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.userid);
            }
            super.writeTo(output);
        }

        /**
         * Example: a 5-byte userid costs 1 + 1 + 5 = 7 bytes; an empty one costs only whatever
         * unknown fields were kept.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.userid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.userid);
            }
            return size;
        }

        /**
         * Tag 10 fills userid. When nested in CheckAgentVisibleRsp, the parent's readMessage
         * bounds the input, so case 0 fires at the item's end.
         */
        @Override
        public AgentVisibleItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // A repeated field-1 value replaces the earlier userid.
                    case 10: {
                        this.userid = input.readBytes();
                        break;
                    }
                }
            }
        }

        /**
         * Decodes a single item from bytes.
         */
        public static AgentVisibleItem parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AgentVisibleItem(), data);
        }

        public static AgentVisibleItem parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new AgentVisibleItem().mergeFrom(input);
        }

        private static volatile AgentVisibleItem[] _emptyArray;

        /**
         * Provides the shared empty array that CheckAgentVisibleRsp assigns to both of its lists.
         */
        public static AgentVisibleItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AgentVisibleItem[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 应用可见性检查结果
     */
    final class CheckAgentVisibleRsp extends ExtendableMessageNano<CheckAgentVisibleRsp> {

        /**
         * 无效
         */
        public AgentVisibleItem[] invalidList;

        /**
         * 不可见
         */
        public AgentVisibleItem[] invisibleList;

        /**
         * Starts with both lists empty.
         */
        public CheckAgentVisibleRsp() {
            clear();
        }

        /**
         * Points invalidList and invisibleList at the same shared zero-length array. This is
         * harmless because parsing assigns a new array rather than writing into the shared one.
         */
        public CheckAgentVisibleRsp clear() {
            invalidList = AgentVisibleItem.emptyArray();
            invisibleList = AgentVisibleItem.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Items in invalidList go under field 1 and those in invisibleList under field 2. The same
         * item type is used for both, so only the field number records which list an item belongs
         * to.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.invalidList != null && this.invalidList.length > 0) {
                for (int i = 0; i < this.invalidList.length; i++) {
                    AgentVisibleItem element = this.invalidList[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            // Null items are skipped, shortening the list that a reader reconstructs.
            if (this.invisibleList != null && this.invisibleList.length > 0) {
                for (int i = 0; i < this.invisibleList.length; i++) {
                    AgentVisibleItem element = this.invisibleList[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Example: two invalid items with 5-byte userids (7 bytes each) plus one invisible item of
         * the same size cost 3 × (1 + 1 + 7) = 27 bytes.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.invalidList != null && this.invalidList.length > 0) {
                for (int i = 0; i < this.invalidList.length; i++) {
                    AgentVisibleItem element = this.invalidList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (this.invisibleList != null && this.invisibleList.length > 0) {
                for (int i = 0; i < this.invisibleList.length; i++) {
                    AgentVisibleItem element = this.invisibleList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        /**
         * Appends to the two lists in input order. A run of field-1 entries interrupted by a
         * field-2 entry grows invalidList twice, once per run.
         */
        @Override
        public CheckAgentVisibleRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // Counts the consecutive tag-10 items, sizes a new array for the old plus new
                    // items, copies the old ones and reads the new ones.
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.invalidList == null ? 0 : this.invalidList.length;
                        AgentVisibleItem[] newArray = new AgentVisibleItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.invalidList, 0, newArray, 0, i);
                        }
                        // Between items, readTag consumes the repeated tag 10; the last item is
                        // read after the loop without consuming one.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new AgentVisibleItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new AgentVisibleItem();
                        input.readMessage(newArray[i]);
                        this.invalidList = newArray;
                        break;
                    }
                    // Tag 18 works the same way for invisibleList.
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.invisibleList == null ? 0 : this.invisibleList.length;
                        AgentVisibleItem[] newArray = new AgentVisibleItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.invisibleList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new AgentVisibleItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new AgentVisibleItem();
                        input.readMessage(newArray[i]);
                        this.invisibleList = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Decodes a complete visibility result from bytes.
         */
        public static CheckAgentVisibleRsp parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CheckAgentVisibleRsp(), data);
        }

        public static CheckAgentVisibleRsp parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new CheckAgentVisibleRsp().mergeFrom(input);
        }

        private static volatile CheckAgentVisibleRsp[] _emptyArray;

        /**
         * Returns the cached empty result array, created on first use.
         */
        public static CheckAgentVisibleRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CheckAgentVisibleRsp[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 企业应用详情
     */
    final class WSNewCorpAppDetail extends ExtendableMessageNano<WSNewCorpAppDetail> {

        /**
         * 应用id
         */
        public long appId;

        /**
         * 开放应用id
         */
        public long appOpenId;

        /**
         * 应用名称
         */
        public byte[] name;

        /**
         * 应用图标
         */
        public byte[] imgid;

        /**
         * 应用主页
         */
        public byte[] homeUrl;

        /**
         * Starts with zero ids and three empty byte fields.
         */
        public WSNewCorpAppDetail() {
            clear();
        }

        /**
         * Resets all five detail fields and the inherited bookkeeping, and returns this.
         */
        public WSNewCorpAppDetail clear() {
            appId = 0L;
            appOpenId = 0L;
            name = WireFormatNano.EMPTY_BYTES;
            imgid = WireFormatNano.EMPTY_BYTES;
            homeUrl = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * appId and appOpenId go out as unsigned varints under fields 1 and 2. name, imgid and
         * homeUrl follow as raw bytes under fields 3 to 5, each only when non-empty.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A zero appId is omitted and reads back as zero, so zero cannot be told apart from
            // unset.
            if (this.appId != 0L) {
                output.writeUInt64(1, this.appId);
            }
            if (this.appOpenId != 0L) {
                output.writeUInt64(2, this.appOpenId);
            }
            // name is kept as bytes rather than a String, so no text decoding happens on either
            // side.
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.name);
            }
            if (!Arrays.equals(this.imgid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.imgid);
            }
            if (!Arrays.equals(this.homeUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.homeUrl);
            }
            super.writeTo(output);
        }

        /**
         * Example: appId = 5 (1 + 1), appOpenId = 0 (omitted) and a 4-byte name (1 + 1 + 4) total
         * 8 bytes.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.appId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.appId);
            }
            if (this.appOpenId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.appOpenId);
            }
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.name);
            }
            if (!Arrays.equals(this.imgid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.imgid);
            }
            if (!Arrays.equals(this.homeUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.homeUrl);
            }
            return size;
        }

        /**
         * Reads tags 8 and 16 as varints and tags 26, 34 and 42 as byte fields, in any order.
         */
        @Override
        public WSNewCorpAppDetail mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // readUInt64 fills a signed long, so a value above Long.MAX_VALUE arrives with
                    // the same bits but reads as negative in Java.
                    case 8: {
                        this.appId = input.readUInt64();
                        break;
                    }
                    case 16: {
                        this.appOpenId = input.readUInt64();
                        break;
                    }
                    case 26: {
                        this.name = input.readBytes();
                        break;
                    }
                    case 34: {
                        this.imgid = input.readBytes();
                        break;
                    }
                    // Tag 42 is field 5, length-delimited, holding homeUrl.
                    case 42: {
                        this.homeUrl = input.readBytes();
                        break;
                    }
                }
            }
        }

        /**
         * Decodes a complete app detail from bytes.
         */
        public static WSNewCorpAppDetail parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new WSNewCorpAppDetail(), data);
        }

        public static WSNewCorpAppDetail parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new WSNewCorpAppDetail().mergeFrom(input);
        }

        private static volatile WSNewCorpAppDetail[] _emptyArray;

        /**
         * Creates the shared empty detail array once, under the common lock.
         */
        public static WSNewCorpAppDetail[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WSNewCorpAppDetail[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * CheckOAuthRsp
     */
    final class CheckOAuthRsp extends ExtendableMessageNano<CheckOAuthRsp> {

        /** The page's redirect url with the code and the state. */
        public byte[] redirecturl;

        /**
         * Starts with an empty redirecturl.
         */
        public CheckOAuthRsp() {
            clear();
        }

        /**
         * Resets redirecturl to the shared empty bytes and clears the inherited bookkeeping.
         */
        public CheckOAuthRsp clear() {
            redirecturl = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * redirecturl is written as bytes under field 1 only when it is non-empty.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.redirecturl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.redirecturl);
            }
            super.writeTo(output);
        }

        /**
         * Example: a 40-byte redirecturl costs 1 tag + 1 length + 40 = 42 bytes. A 200-byte one
         * needs a two-byte length, giving 203.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.redirecturl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.redirecturl);
            }
            return size;
        }

        /**
         * This switch lists case 10 before default, unlike the other classes, but Java dispatch
         * does not depend on label order, so the behavior is the same.
         */
        @Override
        public CheckOAuthRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1, length-delimited; a later occurrence replaces the earlier
                    // redirecturl.
                    case 10:
                        this.redirecturl = input.readBytes();
                        break;
                    // Other tags are kept as unknown fields and written back by writeTo after
                    // redirecturl.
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
         * Decodes an OAuth check result from bytes.
         */
        public static CheckOAuthRsp parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CheckOAuthRsp(), data);
        }

        public static CheckOAuthRsp parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new CheckOAuthRsp().mergeFrom(input);
        }

        private static volatile CheckOAuthRsp[] _emptyArray;

        /**
         * Returns the shared zero-length array, created on first call.
         */
        public static CheckOAuthRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CheckOAuthRsp[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * JsApiDownloadMediaReq
     */
    final class JsApiDownloadMediaReq extends ExtendableMessageNano<JsApiDownloadMediaReq> {

        /**
         * No fields are declared, so a new instance serializes to zero bytes.
         */
        public JsApiDownloadMediaReq() {
            clear();
        }

        /**
         * Only the inherited state is reset: unknown fields are dropped and the cached size is
         * invalidated.
         */
        public JsApiDownloadMediaReq clear() {
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Only unknown fields kept from an earlier parse are written, so the output equals those
         * bytes in their original order.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        /**
         * The size is just the unknown fields' byte count, which is zero for a freshly built
         * request.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        /**
         * Every tag other than 0 goes to the default branch, so all incoming fields are stored as
         * unknown and survive a parse-and-write round trip.
         */
        @Override
        public JsApiDownloadMediaReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // The loop stops early only if storeUnknownField returns false, which happens
                    // at a tag that closes a group.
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
         * Decodes bytes into a request whose only content is its unknown fields.
         */
        public static JsApiDownloadMediaReq parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new JsApiDownloadMediaReq(), data);
        }

        public static JsApiDownloadMediaReq parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new JsApiDownloadMediaReq().mergeFrom(input);
        }

        private static volatile JsApiDownloadMediaReq[] _emptyArray;

        /**
         * Returns the cached empty array, created once under the shared lock.
         */
        public static JsApiDownloadMediaReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new JsApiDownloadMediaReq[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * JsApiUploadMediaReq
     */
    final class JsApiUploadMediaReq extends ExtendableMessageNano<JsApiUploadMediaReq> {

        /**
         * 文件内容
         */
        public byte[] mediaData;

        /**
         * 文件大小
         */
        public int mediaSize;

        /**
         * 文件名
         */
        public byte[] mediaName;

        /**
         * 媒体类型
         */
        public byte[] mediaType;

        /**
         * Starts with empty media bytes, name and type and a zero size.
         */
        public JsApiUploadMediaReq() {
            clear();
        }

        /**
         * Resets the four media fields and the inherited state, and returns this.
         */
        public JsApiUploadMediaReq clear() {
            mediaData = WireFormatNano.EMPTY_BYTES;
            mediaSize = 0;
            mediaName = WireFormatNano.EMPTY_BYTES;
            mediaType = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes mediaData (field 1), mediaSize (2), mediaName (3) and mediaType (4) in that
         * order, each only when it differs from its default.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // mediaData is written in full as one length-delimited field, so its size sets the
            // bulk of the message size.
            if (!Arrays.equals(this.mediaData, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.mediaData);
            }
            // mediaSize is written on its own terms; nothing here derives it from mediaData's
            // length, so the caller sets both.
            if (this.mediaSize != 0) {
                output.writeInt32(2, this.mediaSize);
            }
            if (!Arrays.equals(this.mediaName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.mediaName);
            }
            if (!Arrays.equals(this.mediaType, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.mediaType);
            }
            super.writeTo(output);
        }

        /**
         * Example: 1000 bytes of data cost 1 + 2 + 1000 = 1003, because 1000 needs a two-byte
         * varint length. mediaSize = 1000 adds 1 + 2 = 3, and a 6-byte name adds 8, for a total of
         * 1014.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.mediaData, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.mediaData);
            }
            if (this.mediaSize != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.mediaSize);
            }
            if (!Arrays.equals(this.mediaName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.mediaName);
            }
            if (!Arrays.equals(this.mediaType, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.mediaType);
            }
            return size;
        }

        /**
         * Reads tags 10, 26 and 34 as byte fields and tag 16 as an int32 varint.
         */
        @Override
        public JsApiUploadMediaReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // readBytes copies the full mediaData length into a new array, so a large
                    // upload is held in memory twice while its input buffer is still alive.
                    case 10: {
                        this.mediaData = input.readBytes();
                        break;
                    }
                    case 16: {
                        this.mediaSize = input.readInt32();
                        break;
                    }
                    case 26: {
                        this.mediaName = input.readBytes();
                        break;
                    }
                    case 34: {
                        this.mediaType = input.readBytes();
                        break;
                    }
                }
            }
        }

        /**
         * Decodes an upload request from bytes.
         */
        public static JsApiUploadMediaReq parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new JsApiUploadMediaReq(), data);
        }

        public static JsApiUploadMediaReq parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new JsApiUploadMediaReq().mergeFrom(input);
        }

        private static volatile JsApiUploadMediaReq[] _emptyArray;

        /**
         * Returns the shared empty request array, created once.
         */
        public static JsApiUploadMediaReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new JsApiUploadMediaReq[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 通话启动码检查结果
     */
    final class LaunchCodeCheckRsp extends ExtendableMessageNano<LaunchCodeCheckRsp> {

        /**
         * 通话类型（single_voip、multi_voip）
         */
        public byte[] type;

        /**
         * 应用id
         */
        public long agentid;

        /**
         * 单人通话对象
         */
        public VoipUser singleVoipUser;

        /**
         * 多人通话对象
         */
        public MultiVoip multiVoip;

        /**
         * Starts with an empty type, agentid 0 and both call targets null.
         */
        public LaunchCodeCheckRsp() {
            clear();
        }

        /**
         * Nulls singleVoipUser and multiVoip instead of creating empty ones, so an unset target is
         * not written at all.
         */
        public LaunchCodeCheckRsp clear() {
            type = WireFormatNano.EMPTY_BYTES;
            agentid = 0L;
            singleVoipUser = null;
            multiVoip = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes type and agentid, then each non-null target as a nested message. Both targets are
         * written when both are set; nothing here ties the type bytes to which target is present.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.type, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.type);
            }
            if (this.agentid != 0L) {
                output.writeUInt64(2, this.agentid);
            }
            // A non-null target is written even when it is empty; an empty VoipUser costs 2 bytes
            // (tag + zero length).
            if (this.singleVoipUser != null) {
                output.writeMessage(3, this.singleVoipUser);
            }
            if (this.multiVoip != null) {
                output.writeMessage(4, this.multiVoip);
            }
            super.writeTo(output);
        }

        /**
         * Example: a 10-byte type (1 + 1 + 10), agentid = 1000 (1 + 2) and a VoipUser whose 6-byte
         * userid makes it 8 bytes (1 + 1 + 8) total 25 bytes.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.type, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.type);
            }
            if (this.agentid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.agentid);
            }
            if (this.singleVoipUser != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.singleVoipUser);
            }
            if (this.multiVoip != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.multiVoip);
            }
            return size;
        }

        /**
         * Reads scalar fields by assignment and merges nested targets into existing instances,
         * creating them on first sight.
         */
        @Override
        public LaunchCodeCheckRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.type = input.readBytes();
                        break;
                    }
                    case 16: {
                        this.agentid = input.readUInt64();
                        break;
                    }
                    // Tag 26 is field 3, the single-call user.
                    case 26: {
                        // The existing instance is reused, so a second field-3 occurrence merges
                        // into the first rather than replacing it; a later userid overwrites the
                        // earlier one.
                        if (this.singleVoipUser == null) {
                            this.singleVoipUser = new VoipUser();
                        }
                        input.readMessage(this.singleVoipUser);
                        break;
                    }
                    // Tag 34 is field 4. Merging into an existing MultiVoip appends the new users
                    // to its userList.
                    case 34: {
                        if (this.multiVoip == null) {
                            this.multiVoip = new MultiVoip();
                        }
                        input.readMessage(this.multiVoip);
                        break;
                    }
                }
            }
        }

        /**
         * Decodes a launch-code check result from bytes.
         */
        public static LaunchCodeCheckRsp parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LaunchCodeCheckRsp(), data);
        }

        public static LaunchCodeCheckRsp parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new LaunchCodeCheckRsp().mergeFrom(input);
        }

        private static volatile LaunchCodeCheckRsp[] _emptyArray;

        /**
         * Lazily creates the shared empty result array.
         */
        public static LaunchCodeCheckRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LaunchCodeCheckRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * 通话对象
         */
        public static final class VoipUser extends ExtendableMessageNano<VoipUser> {

            /**
             * userid
             */
            public byte[] userid;

            /**
             * Starts with an empty userid.
             */
            public VoipUser() {
                clear();
            }

            /**
             * Resets userid and the inherited state, and returns this.
             */
            public VoipUser clear() {
                userid = WireFormatNano.EMPTY_BYTES;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            /**
             * userid goes out as bytes under field 1. The parent writes this message under field
             * 3, and MultiVoip writes it under field 1.
             */
            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if (!Arrays.equals(this.userid, WireFormatNano.EMPTY_BYTES)) {
                    output.writeBytes(1, this.userid);
                }
                super.writeTo(output);
            }

            /**
             * Example: a 6-byte userid costs 1 + 1 + 6 = 8; an empty one costs 0, but the parent
             * still spends 2 bytes on its tag and zero length.
             */
            @Override
            public int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (!Arrays.equals(this.userid, WireFormatNano.EMPTY_BYTES)) {
                    size += CodedOutputByteBufferNano.computeBytesSize(1, this.userid);
                }
                return size;
            }

            /**
             * Tag 10 fills userid. The parent's readMessage bounds the input, so readTag returns 0
             * at the user's end.
             */
            @Override
            public VoipUser mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                            this.userid = input.readBytes();
                            break;
                        }
                    }
                }
            }

            /**
             * Decodes a single call user from bytes.
             */
            public static VoipUser parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new VoipUser(), data);
            }

            public static VoipUser parseFrom(final CodedInputByteBufferNano input) throws IOException {
                return new VoipUser().mergeFrom(input);
            }

            private static volatile VoipUser[] _emptyArray;

            /**
             * Provides the shared empty array used by MultiVoip's clear.
             */
            public static VoipUser[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new VoipUser[0];
                        }
                    }
                }
                return _emptyArray;
            }
        }

        /**
         * 多人通话
         */
        public static final class MultiVoip extends ExtendableMessageNano<MultiVoip> {

            /**
             * 通话对象
             */
            public VoipUser[] userList;

            /**
             * Starts with an empty userList.
             */
            public MultiVoip() {
                clear();
            }

            /**
             * Points userList at VoipUser's shared empty array and resets the inherited state.
             */
            public MultiVoip clear() {
                userList = VoipUser.emptyArray();
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            /**
             * Writes each non-null user under field 1 as a nested message, in array order.
             */
            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if (this.userList != null && this.userList.length > 0) {
                    for (int i = 0; i < this.userList.length; i++) {
                        VoipUser element = this.userList[i];
                        if (element != null) {
                            output.writeMessage(1, element);
                        }
                    }
                }
                super.writeTo(output);
            }

            /**
             * Example: three users of 8 bytes each cost 3 × (1 + 1 + 8) = 30 bytes.
             */
            @Override
            public int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (this.userList != null && this.userList.length > 0) {
                    for (int i = 0; i < this.userList.length; i++) {
                        VoipUser element = this.userList[i];
                        if (element != null) {
                            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                        }
                    }
                }
                return size;
            }

            /**
             * Appends users from each run of tag-10 entries to the existing userList.
             */
            @Override
            public MultiVoip mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        // Example: an empty list and two consecutive tag-10 entries give
                        // arrayLength 2 and i = 0; the loop reads index 0 and consumes the second
                        // tag, and the final read fills index 1.
                        case 10: {
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                            int i = this.userList == null ? 0 : this.userList.length;
                            VoipUser[] newArray = new VoipUser[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(this.userList, 0, newArray, 0, i);
                            }
                            // Stops one before the last slot so that the tag following the final
                            // entry is left for the outer switch.
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = new VoipUser();
                                input.readMessage(newArray[i]);
                                input.readTag();
                            }
                            // The final user is read without a trailing readTag, and the list is
                            // then swapped for the new array.
                            newArray[i] = new VoipUser();
                            input.readMessage(newArray[i]);
                            this.userList = newArray;
                            break;
                        }
                    }
                }
            }

            /**
             * Decodes a multi-user call from bytes.
             */
            public static MultiVoip parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new MultiVoip(), data);
            }

            public static MultiVoip parseFrom(final CodedInputByteBufferNano input) throws IOException {
                return new MultiVoip().mergeFrom(input);
            }

            private static volatile MultiVoip[] _emptyArray;

            /**
             * Creates the shared empty array once, under the common lock.
             */
            public static MultiVoip[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new MultiVoip[0];
                        }
                    }
                }
                return _emptyArray;
            }
        }
    }

    /**
     * 企业应用自定义图片项
     */
    final class UserCorpAppCustomImageItem extends ExtendableMessageNano<UserCorpAppCustomImageItem> {

        /**
         * 图片地址
         */
        public byte[] imageUrl;

        /**
         * 跳转链接
         */
        public byte[] jumpUrl;

        /**
         * 小程序路径
         */
        public byte[] path;

        /**
         * Starts with empty imageUrl, jumpUrl and path.
         */
        public UserCorpAppCustomImageItem() {
            clear();
        }

        /**
         * Resets the three byte fields and the inherited state, and returns this.
         */
        public UserCorpAppCustomImageItem clear() {
            imageUrl = WireFormatNano.EMPTY_BYTES;
            jumpUrl = WireFormatNano.EMPTY_BYTES;
            path = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes imageUrl, jumpUrl and path as bytes under fields 1 to 3, skipping any that are
         * empty.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.imageUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.imageUrl);
            }
            if (!Arrays.equals(this.jumpUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.jumpUrl);
            }
            if (!Arrays.equals(this.path, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.path);
            }
            super.writeTo(output);
        }

        /**
         * Example: a 30-byte imageUrl (1 + 1 + 30) and a 12-byte path (1 + 1 + 12), with jumpUrl
         * empty, total 46 bytes.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.imageUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.imageUrl);
            }
            if (!Arrays.equals(this.jumpUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.jumpUrl);
            }
            if (!Arrays.equals(this.path, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.path);
            }
            return size;
        }

        /**
         * Tags 10, 18 and 26 fill the three fields; a repeated tag replaces the earlier value.
         */
        @Override
        public UserCorpAppCustomImageItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.imageUrl = input.readBytes();
                        break;
                    }
                    case 18: {
                        this.jumpUrl = input.readBytes();
                        break;
                    }
                    case 26: {
                        this.path = input.readBytes();
                        break;
                    }
                }
            }
        }

        /**
         * Decodes one image item from bytes.
         */
        public static UserCorpAppCustomImageItem parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserCorpAppCustomImageItem(), data);
        }

        public static UserCorpAppCustomImageItem parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new UserCorpAppCustomImageItem().mergeFrom(input);
        }

        private static volatile UserCorpAppCustomImageItem[] _emptyArray;

        /**
         * Provides the shared empty array assigned by UserCorpAppCustomImage's clear.
         */
        public static UserCorpAppCustomImageItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserCorpAppCustomImageItem[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 企业应用自定义图片
     */
    final class UserCorpAppCustomImage extends ExtendableMessageNano<UserCorpAppCustomImage> {

        /**
         * 图片项
         */
        public UserCorpAppCustomImageItem[] items;

        /**
         * Starts with no items.
         */
        public UserCorpAppCustomImage() {
            clear();
        }

        /**
         * Resets items to the shared empty array and clears the inherited state.
         */
        public UserCorpAppCustomImage clear() {
            items = UserCorpAppCustomImageItem.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes each non-null item under field 1. This class uses an enhanced for loop, which
         * visits the items in the same order as the indexed loops elsewhere.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.items != null && this.items.length > 0) {
                // The loop reads this.items once, so elements reassigned during the loop still
                // come from the same array.
                for (UserCorpAppCustomImageItem element : this.items) {
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Each non-null item adds its tag, varint length and body. Example: two 46-byte items cost
         * 2 × (1 + 1 + 46) = 96.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.items != null && this.items.length > 0) {
                for (UserCorpAppCustomImageItem element : this.items) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        /**
         * Appends items from tag-10 runs onto the current array, keeping any items already
         * present.
         */
        @Override
        public UserCorpAppCustomImage mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // Counts the consecutive tag-10 items, grows a copy of the array by that count
                    // and reads the new items, consuming the repeated tag between them but not
                    // after the last.
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.items == null ? 0 : this.items.length;
                        UserCorpAppCustomImageItem[] newArray = new UserCorpAppCustomImageItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.items, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new UserCorpAppCustomImageItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new UserCorpAppCustomImageItem();
                        input.readMessage(newArray[i]);
                        this.items = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Decodes a custom image block from bytes.
         */
        public static UserCorpAppCustomImage parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserCorpAppCustomImage(), data);
        }

        public static UserCorpAppCustomImage parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new UserCorpAppCustomImage().mergeFrom(input);
        }

        private static volatile UserCorpAppCustomImage[] _emptyArray;

        /**
         * Returns the shared empty array, created once.
         */
        public static UserCorpAppCustomImage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserCorpAppCustomImage[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 企业应用自定义关键数据项
     */
    final class UserCorpAppCustomKeyDataItem extends ExtendableMessageNano<UserCorpAppCustomKeyDataItem> {

        /**
         * 名称
         */
        public byte[] key;

        /**
         * 数值
         */
        public byte[] data;

        /**
         * 跳转链接
         */
        public byte[] jumpUrl;

        /**
         * 小程序路径
         */
        public byte[] path;

        /**
         * Starts with empty key, data, jumpUrl and path.
         */
        public UserCorpAppCustomKeyDataItem() {
            clear();
        }

        /**
         * Resets the four byte fields and the inherited state, and returns this.
         */
        public UserCorpAppCustomKeyDataItem clear() {
            key = WireFormatNano.EMPTY_BYTES;
            data = WireFormatNano.EMPTY_BYTES;
            jumpUrl = WireFormatNano.EMPTY_BYTES;
            path = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes key, data, jumpUrl and path as bytes under fields 1 to 4, each only when
         * non-empty. data is raw bytes, so numeric values travel in whatever form the caller
         * encoded them.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.key, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.key);
            }
            if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.data);
            }
            if (!Arrays.equals(this.jumpUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.jumpUrl);
            }
            if (!Arrays.equals(this.path, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.path);
            }
            super.writeTo(output);
        }

        /**
         * Example: a 4-byte key (6 bytes on the wire) and a 3-byte data (5 bytes) with no links
         * total 11 bytes.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.key, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.key);
            }
            if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.data);
            }
            if (!Arrays.equals(this.jumpUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.jumpUrl);
            }
            if (!Arrays.equals(this.path, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.path);
            }
            return size;
        }

        /**
         * Tags 10, 18, 26 and 34 map to fields 1 to 4 in order; unknown tags are kept.
         */
        @Override
        public UserCorpAppCustomKeyDataItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.key = input.readBytes();
                        break;
                    }
                    case 18: {
                        this.data = input.readBytes();
                        break;
                    }
                    case 26: {
                        this.jumpUrl = input.readBytes();
                        break;
                    }
                    case 34: {
                        this.path = input.readBytes();
                        break;
                    }
                }
            }
        }

        /**
         * Decodes one key-data item from bytes. The parameter named data shadows nothing here,
         * because the method is static and has no instance field in scope.
         */
        public static UserCorpAppCustomKeyDataItem parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserCorpAppCustomKeyDataItem(), data);
        }

        public static UserCorpAppCustomKeyDataItem parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new UserCorpAppCustomKeyDataItem().mergeFrom(input);
        }

        private static volatile UserCorpAppCustomKeyDataItem[] _emptyArray;

        /**
         * Provides the shared empty array used by UserCorpAppCustomKeyData's clear.
         */
        public static UserCorpAppCustomKeyDataItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserCorpAppCustomKeyDataItem[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 企业应用自定义关键数据
     */
    final class UserCorpAppCustomKeyData extends ExtendableMessageNano<UserCorpAppCustomKeyData> {

        /**
         * 数据项
         */
        public UserCorpAppCustomKeyDataItem[] items;

        /**
         * Starts with no items.
         */
        public UserCorpAppCustomKeyData() {
            clear();
        }

        /**
         * Resets items to the shared empty array and the inherited state.
         */
        public UserCorpAppCustomKeyData clear() {
            items = UserCorpAppCustomKeyDataItem.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes each non-null key-data item under field 1 in array order.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.items != null && this.items.length > 0) {
                for (UserCorpAppCustomKeyDataItem element : this.items) {
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Example: three 11-byte items cost 3 × (1 + 1 + 11) = 39 bytes.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.items != null && this.items.length > 0) {
                for (UserCorpAppCustomKeyDataItem element : this.items) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        /**
         * Appends parsed items after any already present, run by run.
         */
        @Override
        public UserCorpAppCustomKeyData mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // Uses the count-rewind-read sequence of the other list fields: count
                    // back-to-back tag-10 entries, grow the array and read them, consuming the tag
                    // between entries.
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.items == null ? 0 : this.items.length;
                        UserCorpAppCustomKeyDataItem[] newArray = new UserCorpAppCustomKeyDataItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.items, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new UserCorpAppCustomKeyDataItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new UserCorpAppCustomKeyDataItem();
                        input.readMessage(newArray[i]);
                        this.items = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Decodes a key-data block from bytes.
         */
        public static UserCorpAppCustomKeyData parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserCorpAppCustomKeyData(), data);
        }

        public static UserCorpAppCustomKeyData parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new UserCorpAppCustomKeyData().mergeFrom(input);
        }

        private static volatile UserCorpAppCustomKeyData[] _emptyArray;

        /**
         * Returns the shared empty array, created once under the lock.
         */
        public static UserCorpAppCustomKeyData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserCorpAppCustomKeyData[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 企业应用自定义列表项
     */
    final class UserCorpAppCustomListItem extends ExtendableMessageNano<UserCorpAppCustomListItem> {

        /**
         * 标题
         */
        public byte[] title;

        /**
         * 跳转链接
         */
        public byte[] jumpUrl;

        /**
         * 小程序路径
         */
        public byte[] path;

        /**
         * Starts with empty title, jumpUrl and path.
         */
        public UserCorpAppCustomListItem() {
            clear();
        }

        /**
         * Resets the three byte fields and the inherited state, and returns this.
         */
        public UserCorpAppCustomListItem clear() {
            title = WireFormatNano.EMPTY_BYTES;
            jumpUrl = WireFormatNano.EMPTY_BYTES;
            path = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes title, jumpUrl and path as bytes under fields 1 to 3, skipping any that are
         * empty.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.title);
            }
            if (!Arrays.equals(this.jumpUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.jumpUrl);
            }
            if (!Arrays.equals(this.path, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.path);
            }
            super.writeTo(output);
        }

        /**
         * Example: an 8-byte title (10 on the wire) and a 20-byte jumpUrl (22) total 32 bytes.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.title);
            }
            if (!Arrays.equals(this.jumpUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.jumpUrl);
            }
            if (!Arrays.equals(this.path, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.path);
            }
            return size;
        }

        /**
         * Tags 10, 18 and 26 fill title, jumpUrl and path; a later occurrence of the same tag
         * wins.
         */
        @Override
        public UserCorpAppCustomListItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.title = input.readBytes();
                        break;
                    }
                    case 18: {
                        this.jumpUrl = input.readBytes();
                        break;
                    }
                    case 26: {
                        this.path = input.readBytes();
                        break;
                    }
                }
            }
        }

        /**
         * Decodes one list item from bytes.
         */
        public static UserCorpAppCustomListItem parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserCorpAppCustomListItem(), data);
        }

        public static UserCorpAppCustomListItem parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new UserCorpAppCustomListItem().mergeFrom(input);
        }

        private static volatile UserCorpAppCustomListItem[] _emptyArray;

        /**
         * Provides the shared empty array used by UserCorpAppCustomList's clear.
         */
        public static UserCorpAppCustomListItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserCorpAppCustomListItem[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 企业应用自定义列表
     */
    final class UserCorpAppCustomList extends ExtendableMessageNano<UserCorpAppCustomList> {

        /**
         * 列表项
         */
        public UserCorpAppCustomListItem[] items;

        /**
         * Starts with no items.
         */
        public UserCorpAppCustomList() {
            clear();
        }

        /**
         * Resets items to the shared empty array and the inherited state.
         */
        public UserCorpAppCustomList clear() {
            items = UserCorpAppCustomListItem.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes each non-null list item under field 1; null slots are left out.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.items != null && this.items.length > 0) {
                for (UserCorpAppCustomListItem element : this.items) {
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Example: two 32-byte items cost 2 × (1 + 1 + 32) = 68 bytes.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.items != null && this.items.length > 0) {
                for (UserCorpAppCustomListItem element : this.items) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        /**
         * Appends items from each tag-10 run to the existing array.
         */
        @Override
        public UserCorpAppCustomList mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // Example: with 1 existing item and 2 incoming, the new array has 3 slots,
                    // index 0 is copied, index 1 is read in the loop and index 2 after it.
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.items == null ? 0 : this.items.length;
                        UserCorpAppCustomListItem[] newArray = new UserCorpAppCustomListItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.items, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new UserCorpAppCustomListItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new UserCorpAppCustomListItem();
                        input.readMessage(newArray[i]);
                        this.items = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Decodes a custom list block from bytes.
         */
        public static UserCorpAppCustomList parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserCorpAppCustomList(), data);
        }

        public static UserCorpAppCustomList parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new UserCorpAppCustomList().mergeFrom(input);
        }

        private static volatile UserCorpAppCustomList[] _emptyArray;

        /**
         * Returns the shared empty array, created once.
         */
        public static UserCorpAppCustomList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserCorpAppCustomList[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 企业应用自定义文案（类型 1 关键数据，2 图片，3 列表）
     */
    final class UserCorpAppCustomInfo extends ExtendableMessageNano<UserCorpAppCustomInfo> {

        /**
         * 开放应用id
         */
        public int appOpenId;

        /**
         * 类型
         */
        public int type;

        /**
         * 图片
         */
        public UserCorpAppCustomImage userImage;

        /**
         * 关键数据
         */
        public UserCorpAppCustomKeyData keyData;

        /**
         * 列表
         */
        public UserCorpAppCustomList list;

        /**
         * Starts with zero appOpenId and type and no sub-blocks.
         */
        public UserCorpAppCustomInfo() {
            clear();
        }

        /**
         * Nulls userImage, keyData and list so that none of them is written until a caller or a
         * parse sets it.
         */
        public UserCorpAppCustomInfo clear() {
            appOpenId = 0;
            type = 0;
            userImage = null;
            keyData = null;
            list = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes appOpenId and type as int32 varints, then every non-null sub-block: userImage
         * under field 3, keyData under 4 and list under 5. All set blocks are written whatever the
         * type value is.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // appOpenId is an int here, written as int32, whereas WSNewCorpAppDetail carries its
            // appOpenId as a uint64 long.
            if (this.appOpenId != 0) {
                output.writeInt32(1, this.appOpenId);
            }
            if (this.type != 0) {
                output.writeInt32(2, this.type);
            }
            // An empty but non-null block is still written as a 2-byte tag and zero length, so a
            // reader sees it as present.
            if (this.userImage != null) {
                output.writeMessage(3, this.userImage);
            }
            if (this.keyData != null) {
                output.writeMessage(4, this.keyData);
            }
            if (this.list != null) {
                output.writeMessage(5, this.list);
            }
            super.writeTo(output);
        }

        /**
         * Example: appOpenId = 7 (1 + 1), type = 1 (1 + 1) and a keyData block of 39 bytes (1 + 1
         * + 39) total 45 bytes.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.appOpenId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.appOpenId);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.type);
            }
            if (this.userImage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.userImage);
            }
            if (this.keyData != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.keyData);
            }
            if (this.list != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.list);
            }
            return size;
        }

        /**
         * Reads the two ints by assignment and merges each sub-block into its existing instance,
         * creating it on first sight.
         */
        @Override
        public UserCorpAppCustomInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // readInt32 takes a varint and keeps its low 32 bits, so a ten-byte negative
                    // encoding reads back as the same negative int.
                    case 8: {
                        this.appOpenId = input.readInt32();
                        break;
                    }
                    case 16: {
                        this.type = input.readInt32();
                        break;
                    }
                    // Tag 26 is field 3. Reusing an existing userImage means a second occurrence
                    // appends its items to the first's.
                    case 26: {
                        if (this.userImage == null) {
                            this.userImage = new UserCorpAppCustomImage();
                        }
                        input.readMessage(this.userImage);
                        break;
                    }
                    case 34: {
                        if (this.keyData == null) {
                            this.keyData = new UserCorpAppCustomKeyData();
                        }
                        input.readMessage(this.keyData);
                        break;
                    }
                    case 42: {
                        if (this.list == null) {
                            this.list = new UserCorpAppCustomList();
                        }
                        input.readMessage(this.list);
                        break;
                    }
                }
            }
        }

        /**
         * Decodes a custom info record from bytes, including whichever sub-blocks are present.
         */
        public static UserCorpAppCustomInfo parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserCorpAppCustomInfo(), data);
        }

        public static UserCorpAppCustomInfo parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new UserCorpAppCustomInfo().mergeFrom(input);
        }

        private static volatile UserCorpAppCustomInfo[] _emptyArray;

        /**
         * Returns the shared empty info array, created once under the common lock.
         */
        public static UserCorpAppCustomInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserCorpAppCustomInfo[0];
                    }
                }
            }
            return _emptyArray;
        }
    }
}
