/*
 * Defines four protobuf nano messages, one carrying login details and three that each wrap a
 * single byte-array field, together with their wire encoding and decoding. Each follows the same
 * cycle. The constructor calls clear, and writeTo and computeSerializedSize emit only fields that
 * differ from their defaults and must agree field for field. parseFrom builds a new instance and
 * fills it through mergeFrom, which switches on raw wire tags. Unknown tags are stored in the
 * inherited unknown-field data and written after the known fields, so fields this code does not
 * know survive a decode and re-encode.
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
 * Login-related messages of the local foundation layer.
 */
public interface WwLoginKeys {

    /**
     * 企业域名配置
     */
    final class DomainsInfo extends ExtendableMessageNano<DomainsInfo> {

        /**
         * 强制打开消息的应用id，逗号分隔
         */
        public byte[] ww243ForceOpenMsgAppid;

        /**
         * Runs clear so the single field starts as a zero-length array rather than null.
         */
        public DomainsInfo() {
            clear();
        }

        /**
         * Restores the default, discards stored unknown fields and marks the cached size as
         * unknown with -1, then returns this so calls can be chained.
         */
        public DomainsInfo clear() {
            ww243ForceOpenMsgAppid = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes field 1 only when the array holds at least one byte, so a cleared instance
         * produces no bytes of its own.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.ww243ForceOpenMsgAppid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.ww243ForceOpenMsgAppid);
            }
            super.writeTo(output);
        }

        /**
         * Counts a tag byte, a length varint and the payload for field 1, under the same condition
         * as writeTo. Example: 5 bytes of content give 1 + 1 + 5 = 7.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.ww243ForceOpenMsgAppid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.ww243ForceOpenMsgAppid);
            }
            return size;
        }

        /**
         * Tag 10 is field 1 with the length-delimited wire type; a later occurrence replaces an
         * earlier one rather than appending to it.
         */
        @Override
        public DomainsInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.ww243ForceOpenMsgAppid = input.readBytes();
                        break;
                    }
                }
            }
        }

        /**
         * Decodes a whole byte array into a new instance, so nothing from an earlier decode
         * carries over.
         */
        public static DomainsInfo parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DomainsInfo(), data);
        }

        public static DomainsInfo parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new DomainsInfo().mergeFrom(input);
        }

        private static volatile DomainsInfo[] _emptyArray;

        /**
         * Returns one shared zero-length array, created on first use with double-checked locking
         * on the library lock.
         */
        public static DomainsInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DomainsInfo[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 本地登录信息
     */
    final class LocalLoginInfo extends ExtendableMessageNano<LocalLoginInfo> {

        /**
         * 帐号
         */
        public String account;

        /**
         * vid
         */
        public long vid;

        /**
         * 企业id
         */
        public long corpId;

        /**
         * 姓名
         */
        public String name;

        /**
         * 手机
         */
        public String mobile;

        /**
         * 登录时间（秒）
         */
        public long loginTime;

        /**
         * Calls clear so all three string fields start as empty strings. writeTo and
         * computeSerializedSize call equals on them, so they must not be null.
         */
        public LocalLoginInfo() {
            clear();
        }

        /**
         * Resets strings to empty and numbers to 0, clears unknown fields and sets cachedSize to
         * -1, so a size cached before the reset is not reused.
         */
        public LocalLoginInfo clear() {
            account = "";
            vid = 0L;
            corpId = 0L;
            name = "";
            mobile = "";
            loginTime = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Strings are skipped when equal to the empty string. vid, corpId and loginTime are
         * skipped when 0 and otherwise written as unsigned varints, so a value such as 1 costs two
         * bytes with its tag.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.account.equals("")) {
                output.writeString(1, this.account);
            }
            if (this.vid != 0L) {
                output.writeUInt64(2, this.vid);
            }
            if (this.corpId != 0L) {
                output.writeUInt64(3, this.corpId);
            }
            if (!this.name.equals("")) {
                output.writeString(4, this.name);
            }
            if (!this.mobile.equals("")) {
                output.writeString(5, this.mobile);
            }
            if (this.loginTime != 0L) {
                output.writeUInt64(6, this.loginTime);
            }
            super.writeTo(output);
        }

        /**
         * Sums each field under the same conditions as writeTo. Strings are measured by their
         * UTF-8 encoding, so a name of two CJK characters takes six payload bytes plus a length
         * byte and a tag byte, 8 in all.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.account.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.account);
            }
            if (this.vid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.vid);
            }
            if (this.corpId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.corpId);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.name);
            }
            if (!this.mobile.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.mobile);
            }
            if (this.loginTime != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(6, this.loginTime);
            }
            return size;
        }

        /**
         * Tags 10, 34 and 42 read strings for fields 1, 4 and 5; tags 16, 24 and 48 read unsigned
         * varints for fields 2, 3 and 6. A field that appears twice keeps the last value read.
         */
        @Override
        public LocalLoginInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.account = input.readString();
                        break;
                    }
                    case 16: {
                        this.vid = input.readUInt64();
                        break;
                    }
                    case 24: {
                        this.corpId = input.readUInt64();
                        break;
                    }
                    case 34: {
                        this.name = input.readString();
                        break;
                    }
                    case 42: {
                        this.mobile = input.readString();
                        break;
                    }
                    case 48: {
                        this.loginTime = input.readUInt64();
                        break;
                    }
                }
            }
        }

        public static LocalLoginInfo parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LocalLoginInfo(), data);
        }

        /**
         * Fills a new instance from a positioned stream, stopping at tag 0 or when the
         * unknown-field store signals a stop.
         */
        public static LocalLoginInfo parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new LocalLoginInfo().mergeFrom(input);
        }

        private static volatile LocalLoginInfo[] _emptyArray;

        /**
         * Same lazily created shared empty array as the other messages, guarded by the
         * library-wide lock.
         */
        public static LocalLoginInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LocalLoginInfo[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 登录票据
     */
    final class LoginKeys extends ExtendableMessageNano<LoginKeys> {

        /**
         * 票据
         */
        public byte[] st;

        /**
         * Calls clear so st starts as a zero-length array, the value writeTo treats as absent.
         */
        public LoginKeys() {
            clear();
        }

        /**
         * Empties st and any stored unknown fields, and sets cachedSize to -1 so the size is
         * recomputed on the next query.
         */
        public LoginKeys clear() {
            st = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes st as field 1 only when it is non-empty, then appends any stored unknown fields.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.st, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.st);
            }
            super.writeTo(output);
        }

        /**
         * Matches writeTo: nothing for an empty st, otherwise 1 tag byte, a length varint and the
         * bytes. Example: 200 bytes need a 2-byte length, 203 in all.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.st, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.st);
            }
            return size;
        }

        /**
         * Tag 10 replaces st with the bytes read; no other field is recognised, so every other tag
         * goes to the unknown-field store.
         */
        @Override
        public LoginKeys mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.st = input.readBytes();
                        break;
                    }
                }
            }
        }

        /**
         * Builds a fresh message from the full array, so no value from an earlier decode leaks in.
         */
        public static LoginKeys parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LoginKeys(), data);
        }

        public static LoginKeys parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new LoginKeys().mergeFrom(input);
        }

        private static volatile LoginKeys[] _emptyArray;

        /**
         * Hands out one shared zero-length array, built once under double-checked locking.
         */
        public static LoginKeys[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LoginKeys[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 工作台页签
     */
    final class TabAppDataInfo extends ExtendableMessageNano<TabAppDataInfo> {

        /**
         * 页签标题
         */
        public byte[] tabTitle;

        /**
         * Calls clear so tabTitle starts as a zero-length array rather than null.
         */
        public TabAppDataInfo() {
            clear();
        }

        /**
         * Resets tabTitle, drops unknown fields and invalidates the cached size with -1.
         */
        public TabAppDataInfo clear() {
            tabTitle = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes tabTitle as field 1 only when it holds at least one byte.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.tabTitle, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.tabTitle);
            }
            super.writeTo(output);
        }

        /**
         * Uses the same non-empty condition as writeTo, so the size of an empty title is just that
         * of any stored unknown fields.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.tabTitle, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.tabTitle);
            }
            return size;
        }

        /**
         * Tag 10 reads tabTitle; reading it again overwrites the previous value.
         */
        @Override
        public TabAppDataInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.tabTitle = input.readBytes();
                        break;
                    }
                }
            }
        }

        public static TabAppDataInfo parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TabAppDataInfo(), data);
        }

        public static TabAppDataInfo parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new TabAppDataInfo().mergeFrom(input);
        }

        private static volatile TabAppDataInfo[] _emptyArray;

        /**
         * Returns the shared zero-length array, created once on first call.
         */
        public static TabAppDataInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TabAppDataInfo[0];
                    }
                }
            }
            return _emptyArray;
        }
    }
}
