/*
 * Defines three protobuf nano messages, each with one field numbered 1: FileInfo holds a file id
 * as bytes, FileForwardInfo nests a FileInfo, and DownUrlResult holds a URL string. Each class
 * follows the same cycle. The constructor calls clear to set the defaults. writeTo and
 * computeSerializedSize skip a field still at its default. mergeFrom reads tags until the input
 * ends and keeps fields it does not know in unknownFieldData, so super.writeTo writes them back
 * out.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Messages of the enterprise disk's file transfer (FTN): the forward info an enterprise-disk file
 * message carries (WwRichmessage.FileMessage.qyFileForwardInfo), and the answer to a download
 * URL request.
 */
public interface QyFtnProtos {

    /**
     * 微盘文件信息
     */
    final class FileInfo extends ExtendableMessageNano<FileInfo> {

        /**
         * 文件id
         */
        public byte[] fileId;

        public FileInfo() {
            // clear sets the defaults, so a new message has an empty, non-null fileId and writeTo
            // can read its length directly.
            clear();
        }

        public FileInfo clear() {
            fileId = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            // -1 marks the serialized size as not yet computed; clear resets it because the
            // content has changed.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // An empty id is the default and is left out of the output, so an empty id and an
            // absent id read back the same.
            if (this.fileId.length > 0) {
                output.writeBytes(1, this.fileId);
            }
            // Unknown fields kept by mergeFrom are written after field 1.
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // Has to agree with writeTo field for field, because a parent that writes this message
            // as a nested field uses this size as its length prefix.
            int size = super.computeSerializedSize();
            if (this.fileId.length > 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.fileId);
            }
            return size;
        }

        @Override
        public FileInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // readTag returns 0 at the end of the input, which ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // storeUnknownField keeps a field it does not recognise and returns false
                        // for a tag that ends a group, which stops reading here.
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2 = 10. A
                    // later field 1 replaces an earlier one.
                    case 10: {
                        this.fileId = input.readBytes();
                        break;
                    }
                }
            }
        }

        /**
         * Throws InvalidProtocolBufferNanoException when the bytes are not a well-formed message.
         */
        public static FileInfo parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FileInfo(), data);
        }
    }

    /**
     * 微盘文件转发信息
     */
    final class FileForwardInfo extends ExtendableMessageNano<FileForwardInfo> {

        /**
         * 文件信息
         */
        public FileInfo fileInfo;

        public FileForwardInfo() {
            clear();
        }

        public FileForwardInfo clear() {
            // Unlike fileId, the nested message defaults to null, so writeTo checks for null, and
            // any reader of fileInfo has to check as well.
            fileInfo = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.fileInfo != null) {
                // writeMessage writes the tag, then the nested size, then the FileInfo's own
                // fields.
                output.writeMessage(1, this.fileInfo);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.fileInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.fileInfo);
            }
            return size;
        }

        @Override
        public FileForwardInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        // An existing FileInfo is reused, so a second field-1 entry merges into
                        // the first rather than replacing it; with two entries, fileId ends up as
                        // the last one read.
                        if (this.fileInfo == null) {
                            this.fileInfo = new FileInfo();
                        }
                        input.readMessage(this.fileInfo);
                        break;
                    }
                }
            }
        }

        public static FileForwardInfo parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FileForwardInfo(), data);
        }
    }

    /**
     * 微盘文件下载地址
     */
    final class DownUrlResult extends ExtendableMessageNano<DownUrlResult> {

        /**
         * 下载地址
         */
        public String url;

        public DownUrlResult() {
            clear();
        }

        public DownUrlResult clear() {
            // Defaults to the empty string rather than null, and writeTo and computeSerializedSize
            // call url.equals, so url must not be set to null.
            url = "";
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // As with the bytes field, an empty URL is left out of the output.
            if (!this.url.equals("")) {
                output.writeString(1, this.url);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.url);
            }
            return size;
        }

        @Override
        public DownUrlResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        // readString decodes the length-delimited bytes as UTF-8.
                        this.url = input.readString();
                        break;
                    }
                }
            }
        }

        public static DownUrlResult parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DownUrlResult(), data);
        }
    }
}
