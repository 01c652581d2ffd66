/*
 * Encodes and decodes corp configuration as protobuf nano messages. CorpConfig holds an optional
 * CheckFileSecurityInfo sub-message with two on/off flags, TabAppInfo holds one byte-string title,
 * and WeDocBanner declares no fields of its own. Each class runs the same cycle: clear() resets
 * every field to its default, writeTo() and computeSerializedSize() walk the fields in the same
 * order and skip default values, and mergeFrom() loops over wire tags until the input ends. Fields
 * a class does not recognize are kept as unknown data and written back out after its known fields.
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
 * Corp configuration messages of the local foundation layer.
 */
public interface Corpinfo {

    /**
     * 企业配置
     */
    final class CorpConfig extends ExtendableMessageNano<CorpConfig> {

        /**
         * 文件安全检查配置
         */
        public CheckFileSecurityInfo checkFileSecurityInfo;

        /**
         * Runs clear() so a new instance starts with a null sub-message and no cached size, the
         * same state a parse begins from.
         */
        public CorpConfig() {
            clear();
        }

        /**
         * Sets cachedSize to -1, which marks the serialized size as not yet computed so the next
         * size query recomputes it instead of reusing a stale count; returning this lets callers
         * chain the reset.
         */
        public CorpConfig clear() {
            checkFileSecurityInfo = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes field 1 only when the sub-message is present, so a config without it serializes
         * to nothing but its unknown fields, which super.writeTo appends after the known ones.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.checkFileSecurityInfo != null) {
                output.writeMessage(1, this.checkFileSecurityInfo);
            }
            super.writeTo(output);
        }

        /**
         * Starts from the size of stored unknown fields and extensions, then adds field 1 under
         * the same null check as writeTo; the two must change together because toByteArray sizes
         * its output buffer from this count before calling writeTo.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.checkFileSecurityInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.checkFileSecurityInfo);
            }
            return size;
        }

        @Override
        public CorpConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Reads tags until readTag returns 0 at the end of input, or at the end of this
            // message's length when it is nested. A tag packs the field number and wire type as
            // number << 3 | type, so tag 10 is field 1 with wire type 2, a length-delimited
            // message.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Java picks default only when no case matches, whatever its place in the
                    // switch; storeUnknownField keeps the field's bytes for re-serialization and
                    // returns false on a group-end tag, which ends the parse.
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // An existing sub-message is reused, so a second field 1 in the input
                        // merges its flags into the first instead of replacing the whole object.
                        if (this.checkFileSecurityInfo == null) {
                            this.checkFileSecurityInfo = new CheckFileSecurityInfo();
                        }
                        input.readMessage(this.checkFileSecurityInfo);
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a fresh instance; malformed data raises
         * InvalidProtocolBufferNanoException.
         */
        public static CorpConfig parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CorpConfig(), data);
        }

        /**
         * Reads from the stream's current position until its end or a group-end tag, building a
         * new instance each call.
         */
        public static CorpConfig parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new CorpConfig().mergeFrom(input);
        }

        private static volatile CorpConfig[] _emptyArray;

        /**
         * Lazily creates one shared zero-length array using double-checked locking on the
         * library's common lock; the volatile field makes the array visible to threads that did
         * not create it, and one instance can be shared because an empty array has no slots to
         * change.
         */
        public static CorpConfig[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CorpConfig[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 文件安全检查配置
     */
    final class CheckFileSecurityInfo extends ExtendableMessageNano<CheckFileSecurityInfo> {

        /**
         * 开启病毒检查
         */
        public boolean isOpenCheckVirus;

        /**
         * 开启敏感信息检查
         */
        public boolean isOpenDlp;

        public CheckFileSecurityInfo() {
            clear();
        }

        public CheckFileSecurityInfo clear() {
            isOpenCheckVirus = false;
            isOpenDlp = false;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // false is the default and is never written, so after a round trip an explicit false
            // and an absent flag both read back as false.
            if (this.isOpenCheckVirus) {
                output.writeBool(1, this.isOpenCheckVirus);
            }
            if (this.isOpenDlp) {
                output.writeBool(2, this.isOpenDlp);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Each flag that is true adds its one-byte tag plus a one-byte bool, matching the
            // conditions in writeTo; with both flags on the body is 4 bytes.
            if (this.isOpenCheckVirus) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.isOpenCheckVirus);
            }
            if (this.isOpenDlp) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.isOpenDlp);
            }
            return size;
        }

        @Override
        public CheckFileSecurityInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // Tag 8 is field 1 as a varint and tag 16 is field 2; if a field repeats, the
                    // last value read wins.
                    case 8: {
                        this.isOpenCheckVirus = input.readBool();
                        break;
                    }
                    case 16: {
                        this.isOpenDlp = input.readBool();
                        break;
                    }
                }
            }
        }

        public static CheckFileSecurityInfo parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CheckFileSecurityInfo(), data);
        }

        public static CheckFileSecurityInfo parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new CheckFileSecurityInfo().mergeFrom(input);
        }

        private static volatile CheckFileSecurityInfo[] _emptyArray;

        public static CheckFileSecurityInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CheckFileSecurityInfo[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 工作台页签应用
     */
    final class TabAppInfo extends ExtendableMessageNano<TabAppInfo> {

        /**
         * 页签标题
         */
        public byte[] tabTitle;

        public TabAppInfo() {
            clear();
        }

        public TabAppInfo clear() {
            // Starts from the shared empty array, the value writeTo treats as absent.
            tabTitle = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Arrays.equals compares contents, so any zero-length title counts as the default and
            // is skipped, not only the shared instance.
            if (!Arrays.equals(this.tabTitle, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.tabTitle);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.tabTitle, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.tabTitle);
            }
            return size;
        }

        @Override
        public TabAppInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        // A later field 1 replaces the earlier title rather than appending to it.
                        this.tabTitle = input.readBytes();
                        break;
                    }
                }
            }
        }

        public static TabAppInfo parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TabAppInfo(), data);
        }

        public static TabAppInfo parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new TabAppInfo().mergeFrom(input);
        }

        private static volatile TabAppInfo[] _emptyArray;

        public static TabAppInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TabAppInfo[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 文档横幅
     */
    final class WeDocBanner extends ExtendableMessageNano<WeDocBanner> {

        public WeDocBanner() {
            clear();
        }

        public WeDocBanner clear() {
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * With no declared fields, the output consists only of the unknown fields kept from
         * parsing, so whatever this class read is carried through on write.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        @Override
        public WeDocBanner mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Every nonzero tag falls to storeUnknownField, so all input fields are kept as
            // unknown data instead of being dropped.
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

        public static WeDocBanner parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new WeDocBanner(), data);
        }

        public static WeDocBanner parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new WeDocBanner().mergeFrom(input);
        }

        private static volatile WeDocBanner[] _emptyArray;

        public static WeDocBanner[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WeDocBanner[0];
                    }
                }
            }
            return _emptyArray;
        }
    }
}
