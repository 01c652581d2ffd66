/*
 * Defines protobuf nano message classes for a template card and its parts. TemplateCard is the
 * root and holds the other types as single sub-messages or repeated arrays; ActionMenu in turn
 * holds repeated ActionList items. Each class follows the same cycle. clear() sets every field to
 * the value writeTo skips. writeTo emits non-default fields in field-number order and then any
 * retained unknown fields, and computeSerializedSize must match writeTo byte for byte. mergeFrom
 * reads tags until the input ends, descending into nested messages, and parseFrom wraps it for a
 * fresh instance.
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
 * Nested classes of an interface are implicitly public and static, so each message type is created
 * directly, as in new WwLocalRichMesage.TemplateCard(), with no outer instance involved.
 */
public interface WwLocalRichMesage {

    /**
     * 卡片消息
     */
    final class TemplateCard extends ExtendableMessageNano<TemplateCard> {

        /**
         * 卡片类型
         */
        public String cardType;

        /**
         * 消息菜单
         */
        public ActionMenu actionMenu;

        /**
         * 任务id
         */
        public String taskId;

        /**
         * 主标题
         */
        public MainTitle mainTitle;

        /**
         * 引用区域
         */
        public QuoteArea quoteArea;

        /**
         * 图文区域
         */
        public ImageTextArea imageTextArea;

        /**
         * 图片
         */
        public CardImage cardImage;

        /**
         * 列表类型数据区域
         */
        public VerticalContentList[] verticalContentList;

        /**
         * 支持水平滑动列表区域
         */
        public HorizontalContentList[] horizontalContentList;

        /**
         * 二级跳转区域
         */
        public JumpList[] jumpList;

        /**
         * 跳转链接
         */
        public CardAction cardAction;

        /**
         * 是否转换ID
         */
        public int enableIdTrans;

        /**
         * 是否检查重复
         */
        public int enableDuplicateCheck;

        /**
         * 重复检查的时间间隔
         */
        public int duplicateCheckInterval;

        /**
         * Runs clear() so a new card starts with empty strings, null sub-messages, shared
         * zero-length arrays and zero flags instead of Java's null defaults; writeTo depends on
         * the string fields being non-null.
         */
        public TemplateCard() {
            clear();
        }

        /**
         * Resets every field to the value writeTo treats as absent and drops unknown fields kept
         * from an earlier parse. Setting cachedSize to -1 marks the stored size as stale so it is
         * recomputed before the next framed write. Returns this, so a reused card can be reset and
         * filled in one chain.
         */
        public TemplateCard clear() {
            cardType = "";
            actionMenu = null;
            taskId = "";
            mainTitle = null;
            quoteArea = null;
            imageTextArea = null;
            cardImage = null;
            verticalContentList = VerticalContentList.emptyArray();
            horizontalContentList = HorizontalContentList.emptyArray();
            jumpList = JumpList.emptyArray();
            cardAction = null;
            enableIdTrans = 0;
            enableDuplicateCheck = 0;
            duplicateCheckInterval = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields from number 1 up to 14, each only when it differs from its cleared
         * default, so a freshly cleared card writes nothing of its own. Strings are tested with
         * equals, so every string field must be non-null when this runs. The tests here must stay
         * identical to those in computeSerializedSize, because the computed size is the length
         * prefix written ahead of this message when it is nested.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Field 1 is length-delimited: tag 10 (1 << 3 | 2), a length varint, then the UTF-8
            // bytes. A cardType of "text" therefore costs 1 + 1 + 4 = 6 bytes.
            if (!this.cardType.equals("")) {
                output.writeString(1, this.cardType);
            }
            // Any non-null sub-message is written, even one whose own fields are all default; it
            // then costs 2 bytes, a tag and a zero length, and a reader turns it back into a
            // non-null empty object rather than null.
            if (this.actionMenu != null) {
                output.writeMessage(2, this.actionMenu);
            }
            if (!this.taskId.equals("")) {
                output.writeString(3, this.taskId);
            }
            if (this.mainTitle != null) {
                output.writeMessage(4, this.mainTitle);
            }
            if (this.quoteArea != null) {
                output.writeMessage(5, this.quoteArea);
            }
            if (this.imageTextArea != null) {
                output.writeMessage(6, this.imageTextArea);
            }
            if (this.cardImage != null) {
                output.writeMessage(7, this.cardImage);
            }
            // Each non-null element becomes its own field-8 record with the same tag, in array
            // order. Null slots are skipped without leaving a gap, so [a, null, b] reads back as
            // [a, b]. The null test on the array itself lets a caller assign null instead of an
            // empty array.
            if (this.verticalContentList != null && this.verticalContentList.length > 0) {
                for (int i = 0; i < this.verticalContentList.length; i++) {
                    VerticalContentList element = this.verticalContentList[i];
                    if (element != null) {
                        output.writeMessage(8, element);
                    }
                }
            }
            if (this.horizontalContentList != null && this.horizontalContentList.length > 0) {
                for (int i = 0; i < this.horizontalContentList.length; i++) {
                    HorizontalContentList element = this.horizontalContentList[i];
                    if (element != null) {
                        output.writeMessage(9, element);
                    }
                }
            }
            if (this.jumpList != null && this.jumpList.length > 0) {
                for (int i = 0; i < this.jumpList.length; i++) {
                    JumpList element = this.jumpList[i];
                    if (element != null) {
                        output.writeMessage(10, element);
                    }
                }
            }
            if (this.cardAction != null) {
                output.writeMessage(11, this.cardAction);
            }
            // The three int settings go out as unsigned varints under fields 12 to 14 only when
            // non-zero; enableIdTrans = 1 costs 2 bytes, tag 96 and the value 1. Zero is never
            // written, so a reader cannot tell an explicit 0 from a missing field.
            if (this.enableIdTrans != 0) {
                output.writeUInt32(12, this.enableIdTrans);
            }
            if (this.enableDuplicateCheck != 0) {
                output.writeUInt32(13, this.enableDuplicateCheck);
            }
            if (this.duplicateCheckInterval != 0) {
                output.writeUInt32(14, this.duplicateCheckInterval);
            }
            // Unknown fields kept by mergeFrom are appended after all known fields, so a
            // parse-then-write round trip keeps data for field numbers this class has no case for,
            // though they move to the end.
            super.writeTo(output);
        }

        /**
         * Starts from the unknown-field total the superclass reports and adds, field by field, the
         * bytes writeTo would produce under the same non-default tests. Sub-messages count tag,
         * length prefix and body, so the sum recurses through every nested item.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.cardType.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.cardType);
            }
            if (this.actionMenu != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.actionMenu);
            }
            if (!this.taskId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.taskId);
            }
            if (this.mainTitle != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.mainTitle);
            }
            if (this.quoteArea != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.quoteArea);
            }
            if (this.imageTextArea != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, this.imageTextArea);
            }
            if (this.cardImage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(7, this.cardImage);
            }
            // Repeated elements are sized one at a time with the same null skip as writeTo; two
            // items whose bodies are 3 and 4 bytes add (1 + 1 + 3) + (1 + 1 + 4) = 11 bytes.
            if (this.verticalContentList != null && this.verticalContentList.length > 0) {
                for (int i = 0; i < this.verticalContentList.length; i++) {
                    VerticalContentList element = this.verticalContentList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(8, element);
                    }
                }
            }
            if (this.horizontalContentList != null && this.horizontalContentList.length > 0) {
                for (int i = 0; i < this.horizontalContentList.length; i++) {
                    HorizontalContentList element = this.horizontalContentList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(9, element);
                    }
                }
            }
            if (this.jumpList != null && this.jumpList.length > 0) {
                for (int i = 0; i < this.jumpList.length; i++) {
                    JumpList element = this.jumpList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(10, element);
                    }
                }
            }
            if (this.cardAction != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(11, this.cardAction);
            }
            if (this.enableIdTrans != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(12, this.enableIdTrans);
            }
            if (this.enableDuplicateCheck != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(13, this.enableDuplicateCheck);
            }
            if (this.duplicateCheckInterval != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(14, this.duplicateCheckInterval);
            }
            return size;
        }

        /**
         * Dispatches on the full tag, which packs field number and wire type as number << 3 |
         * type: 34 is field 4 with wire type 2, and 96 is field 12 with wire type 0. Strings and
         * ints are overwritten, sub-messages are merged into and repeated arrays are appended to,
         * so calling this twice combines two inputs instead of replacing the first.
         */
        @Override
        public TemplateCard mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag yields 0 once no data is left in the input or in the current
                    // nested-message limit, which ends this message.
                    case 0:
                        return this;
                    // Any tag without its own case, including a known field number that arrives
                    // with an unexpected wire type, goes to storeUnknownField. When that call
                    // reports false, reading stops and the message is returned as read so far.
                    // Placing the default label first does not change which case a tag selects.
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        this.cardType = input.readString();
                        break;
                    }
                    case 18: {
                        // The sub-message is created only the first time; a later field-2 record
                        // is read into the same ActionMenu, so its fields merge with the earlier
                        // ones rather than replacing them.
                        if (this.actionMenu == null) {
                            this.actionMenu = new ActionMenu();
                        }
                        input.readMessage(this.actionMenu);
                        break;
                    }
                    case 26: {
                        this.taskId = input.readString();
                        break;
                    }
                    case 34: {
                        if (this.mainTitle == null) {
                            this.mainTitle = new MainTitle();
                        }
                        input.readMessage(this.mainTitle);
                        break;
                    }
                    case 42: {
                        if (this.quoteArea == null) {
                            this.quoteArea = new QuoteArea();
                        }
                        input.readMessage(this.quoteArea);
                        break;
                    }
                    case 50: {
                        if (this.imageTextArea == null) {
                            this.imageTextArea = new ImageTextArea();
                        }
                        input.readMessage(this.imageTextArea);
                        break;
                    }
                    case 58: {
                        if (this.cardImage == null) {
                            this.cardImage = new CardImage();
                        }
                        input.readMessage(this.cardImage);
                        break;
                    }
                    // Repeated field 8 is read in batches. getRepeatedFieldArrayLength counts the
                    // consecutive records carrying tag 66, starting with the current one, so the
                    // array is grown once by that count instead of once per item.
                    case 66: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
                        // Existing items are kept and new ones appended after them; a null array
                        // counts as length 0.
                        int i = this.verticalContentList == null ? 0 : this.verticalContentList.length;
                        VerticalContentList[] newArray = new VerticalContentList[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.verticalContentList, 0, newArray, 0, i);
                        }
                        // Every item but the last is followed by readTag, which consumes the next
                        // tag 66 that the count promised. The last item is read below without
                        // consuming a tag, leaving the following tag for the outer loop. With 2
                        // existing items and 3 records, the array has 5 slots, this loop fills
                        // slots 2 and 3, and slot 4 is filled after it.
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = new VerticalContentList();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new VerticalContentList();
                        input.readMessage(newArray[i]);
                        this.verticalContentList = newArray;
                        break;
                    }
                    case 74: {
                        // Same batch append as field 8, for tag 74 (9 << 3 | 2) and
                        // HorizontalContentList items.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
                        int i = this.horizontalContentList == null ? 0 : this.horizontalContentList.length;
                        HorizontalContentList[] newArray = new HorizontalContentList[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.horizontalContentList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = new HorizontalContentList();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new HorizontalContentList();
                        input.readMessage(newArray[i]);
                        this.horizontalContentList = newArray;
                        break;
                    }
                    case 82: {
                        // Same batch append for tag 82 (10 << 3 | 2) and JumpList items. Records
                        // of this field separated by other fields form separate batches, each
                        // appending to the array left by the one before.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 82);
                        int i = this.jumpList == null ? 0 : this.jumpList.length;
                        JumpList[] newArray = new JumpList[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.jumpList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = new JumpList();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new JumpList();
                        input.readMessage(newArray[i]);
                        this.jumpList = newArray;
                        break;
                    }
                    case 90: {
                        if (this.cardAction == null) {
                            this.cardAction = new CardAction();
                        }
                        input.readMessage(this.cardAction);
                        break;
                    }
                    // readUInt32 returns a Java int, so a wire value of 2^31 or more lands in
                    // these fields as a negative number.
                    case 96: {
                        this.enableIdTrans = input.readUInt32();
                        break;
                    }
                    case 104: {
                        this.enableDuplicateCheck = input.readUInt32();
                        break;
                    }
                    case 112: {
                        this.duplicateCheckInterval = input.readUInt32();
                        break;
                    }
                }
            }
        }

        /**
         * Decodes a whole byte array into a new card; since the instance is fresh, nothing merges
         * with earlier state, and malformed data surfaces as InvalidProtocolBufferNanoException.
         */
        public static TemplateCard parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TemplateCard(), data);
        }

        /**
         * Reads from a stream the caller already holds into a new card, stopping when readTag
         * yields 0 or an unknown field cannot be stored; the stream stays with the caller at
         * whatever position reading reached.
         */
        public static TemplateCard parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new TemplateCard().mergeFrom(input);
        }

        /**
         * Volatile, so a thread that reads a non-null reference also sees the finished array
         * written by another thread.
         */
        private static volatile TemplateCard[] _emptyArray;

        /**
         * Double-checked lazy creation. The outer read skips the lock after the first call, and
         * the second check under the library's LAZY_INIT_LOCK makes racing first callers build
         * only one array. Every caller gets the same zero-length instance; with no elements,
         * sharing it across messages cannot leak data between them.
         */
        public static TemplateCard[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TemplateCard[0];
                    }
                }
            }
            return _emptyArray;
        }

    }


    /**
     * 跳转链接
     */
    final class CardAction extends ExtendableMessageNano<CardAction> {

        /**
         * Value for the type field. Serialization only tests type for non-zero, so type = URL_TYPE
         * is written as field 1 at a cost of 2 bytes.
         */
        public static final int URL_TYPE = 1;

        /**
         * 跳转类型, 见 URL_TYPE
         */
        public long type;

        /**
         * 跳转链接
         */
        public String url;

        /**
         * appid
         */
        public String appid;

        /**
         * 小程序页面路径
         */
        public String pagepath;

        /**
         * Runs clear() so all strings start as empty and writeTo can call equals on them.
         */
        public CardAction() {
            clear();
        }

        /**
         * type 0L and empty strings are exactly the values writeTo skips, so a cleared CardAction
         * adds no bytes of its own.
         */
        public CardAction clear() {
            type = 0L;
            url = "";
            appid = "";
            pagepath = "";
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Field numbers here belong to CardAction alone: url is 2, appid 3 and pagepath 4, while
         * JumpList puts title at 2. Renumbering any field here makes bytes written under the old
         * numbers decode into the wrong field or into unknown fields.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // type is a long written as an unsigned 64-bit varint, so a negative value takes the
            // full 10 varint bytes plus its tag byte.
            if (this.type != 0L) {
                output.writeUInt64(1, this.type);
            }
            if (!this.url.equals("")) {
                output.writeString(2, this.url);
            }
            if (!this.appid.equals("")) {
                output.writeString(3, this.appid);
            }
            if (!this.pagepath.equals("")) {
                output.writeString(4, this.pagepath);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo; with type 1 and url "ab", the total is (1 + 1) + (1 + 1 + 2) = 6 bytes.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.type);
            }
            if (!this.url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.url);
            }
            if (!this.appid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.appid);
            }
            if (!this.pagepath.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.pagepath);
            }
            return size;
        }

        /**
         * Tags 8, 18, 26 and 34 are fields 1 to 4; 8 carries a varint, the rest carry strings. If
         * a string field appears twice, the later value overwrites the earlier one.
         */
        @Override
        public CardAction mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.type = input.readUInt64();
                        break;
                    }
                    case 18: {
                        this.url = input.readString();
                        break;
                    }
                    case 26: {
                        this.appid = input.readString();
                        break;
                    }
                    case 34: {
                        this.pagepath = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Builds a fresh CardAction from bytes, the same decoding TemplateCard applies to its
         * field-11 record.
         */
        public static CardAction parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CardAction(), data);
        }

        public static CardAction parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new CardAction().mergeFrom(input);
        }

        private static volatile CardAction[] _emptyArray;

        /**
         * Lazily built shared zero-length CardAction array, made by the same double-checked
         * pattern as TemplateCard.emptyArray.
         */
        public static CardAction[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CardAction[0];
                    }
                }
            }
            return _emptyArray;
        }

    }


    /**
     * 二级跳转项目
     */
    final class JumpList extends ExtendableMessageNano<JumpList> {

        /**
         * Equal to type's cleared value, so an item set to DEFAULT_TYPE writes no field 1 and
         * reads back with type 0, the same as an item that never set it.
         */
        public static final int DEFAULT_TYPE = 0;

        /**
         * Any non-zero type, such as this one, is written as field 1 in 2 bytes.
         */
        public static final int URL_TYPE = 1;

        /**
         * 类型, 见 DEFAULT_TYPE / URL_TYPE
         */
        public long type;

        /**
         * 标题
         */
        public String title;

        /**
         * 跳转链接
         */
        public String url;

        /**
         * appid
         */
        public String appid;

        /**
         * 小程序页面路径
         */
        public String pagepath;

        /**
         * Runs clear() so strings are non-empty-checkable before any write.
         */
        public JumpList() {
            clear();
        }

        /**
         * Resets to zero type and empty strings and forgets unknown fields and the cached size, so
         * a reused item carries nothing over from an earlier parse.
         */
        public JumpList clear() {
            type = 0L;
            title = "";
            url = "";
            appid = "";
            pagepath = "";
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Five fields in number order: type as a varint, then title, url, appid and pagepath as
         * length-delimited strings, each left out when it is default.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.type != 0L) {
                output.writeUInt64(1, this.type);
            }
            if (!this.title.equals("")) {
                output.writeString(2, this.title);
            }
            if (!this.url.equals("")) {
                output.writeString(3, this.url);
            }
            if (!this.appid.equals("")) {
                output.writeString(4, this.appid);
            }
            if (!this.pagepath.equals("")) {
                output.writeString(5, this.pagepath);
            }
            super.writeTo(output);
        }

        /**
         * Must keep the same five tests as writeTo; an item with only title "go" totals 1 + 1 + 2
         * = 4 bytes, the length TemplateCard prefixes to its field-10 record.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.type);
            }
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
            }
            if (!this.url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.url);
            }
            if (!this.appid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.appid);
            }
            if (!this.pagepath.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.pagepath);
            }
            return size;
        }

        /**
         * Tag 42 is field 5 (5 << 3 | 2), pagepath, the highest number this class reads; anything
         * beyond falls to storeUnknownField and is kept for the next write.
         */
        @Override
        public JumpList mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.type = input.readUInt64();
                        break;
                    }
                    case 18: {
                        this.title = input.readString();
                        break;
                    }
                    case 26: {
                        this.url = input.readString();
                        break;
                    }
                    case 34: {
                        this.appid = input.readString();
                        break;
                    }
                    case 42: {
                        this.pagepath = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Decodes one JumpList on its own; TemplateCard uses mergeFrom on each field-10 record
         * instead.
         */
        public static JumpList parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new JumpList(), data);
        }

        public static JumpList parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new JumpList().mergeFrom(input);
        }

        private static volatile JumpList[] _emptyArray;

        /**
         * TemplateCard.clear() assigns this shared array to jumpList, so a fresh card holds a
         * zero-length array, not null.
         */
        public static JumpList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new JumpList[0];
                    }
                }
            }
            return _emptyArray;
        }

    }

    /**
     * 水平滑动列表项目
     */
    final class HorizontalContentList extends ExtendableMessageNano<HorizontalContentList> {

        /**
         * Same as type's cleared value, so it is never written and reads back as 0.
         */
        public static final int DEFAULT_TYPE = 0;

        /**
         * A non-zero type value that is written as field 1.
         */
        public static final int URL_TYPE = 1;

        /**
         * 数据类型, 见 DEFAULT_TYPE / URL_TYPE
         */
        public long type;

        /**
         * key
         */
        public String keyname;

        /**
         * 值
         */
        public String value;

        /**
         * 跳转链接
         */
        public String url;

        /**
         * 素材id
         */
        public String mediaId;

        /**
         * userid
         */
        public String userid;

        /**
         * Runs clear() so the six fields start at their write-skipped defaults.
         */
        public HorizontalContentList() {
            clear();
        }

        /**
         * All five strings become empty and type 0; unknown fields and the cached size are
         * discarded.
         */
        public HorizontalContentList clear() {
            type = 0L;
            keyname = "";
            value = "";
            url = "";
            mediaId = "";
            userid = "";
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Fields are type 1, keyname 2, value 3, url 4, mediaId 5 and userid 6. Default values are
         * left out, so an item holding only keyname "k" and value "v" writes 3 + 3 = 6 bytes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.type != 0L) {
                output.writeUInt64(1, this.type);
            }
            if (!this.keyname.equals("")) {
                output.writeString(2, this.keyname);
            }
            if (!this.value.equals("")) {
                output.writeString(3, this.value);
            }
            if (!this.url.equals("")) {
                output.writeString(4, this.url);
            }
            if (!this.mediaId.equals("")) {
                output.writeString(5, this.mediaId);
            }
            if (!this.userid.equals("")) {
                output.writeString(6, this.userid);
            }
            super.writeTo(output);
        }

        /**
         * Uses the same six tests as writeTo, adding tag, length and bytes for each non-empty
         * string and tag plus varint for a non-zero type.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.type);
            }
            if (!this.keyname.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.keyname);
            }
            if (!this.value.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.value);
            }
            if (!this.url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.url);
            }
            if (!this.mediaId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.mediaId);
            }
            if (!this.userid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.userid);
            }
            return size;
        }

        /**
         * Tags 8 through 50 in steps of 8 map to fields 1 to 6; only tag 8 is a varint, the rest
         * are strings where the last occurrence wins.
         */
        @Override
        public HorizontalContentList mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.type = input.readUInt64();
                        break;
                    }
                    case 18: {
                        this.keyname = input.readString();
                        break;
                    }
                    case 26: {
                        this.value = input.readString();
                        break;
                    }
                    case 34: {
                        this.url = input.readString();
                        break;
                    }
                    case 42: {
                        this.mediaId = input.readString();
                        break;
                    }
                    case 50: {
                        this.userid = input.readString();
                        break;
                    }
                }
            }
        }

        public static HorizontalContentList parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new HorizontalContentList(), data);
        }

        public static HorizontalContentList parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new HorizontalContentList().mergeFrom(input);
        }

        private static volatile HorizontalContentList[] _emptyArray;

        /**
         * Shared zero-length array that TemplateCard.clear() assigns to horizontalContentList.
         */
        public static HorizontalContentList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new HorizontalContentList[0];
                    }
                }
            }
            return _emptyArray;
        }

    }


    /**
     * 列表类型 成员数据
     */
    final class VerticalContentList extends ExtendableMessageNano<VerticalContentList> {

        /**
         * 列表标题的内容
         */
        public String title;

        /**
         * 列表描述
         */
        public String desc;

        /**
         * Runs clear() so title and desc start empty, never null.
         */
        public VerticalContentList() {
            clear();
        }

        /**
         * Empty title and desc are the write-skipped defaults; unknown fields and the cached size
         * are dropped.
         */
        public VerticalContentList clear() {
            title = "";
            desc = "";
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * title is field 1 and desc field 2. If both are empty this item writes nothing itself,
         * yet TemplateCard still emits a 2-byte field-8 record for it, so the item count survives
         * a round trip.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.title.equals("")) {
                output.writeString(1, this.title);
            }
            if (!this.desc.equals("")) {
                output.writeString(2, this.desc);
            }
            super.writeTo(output);
        }

        /**
         * Matches writeTo; title "ab" and desc "cde" give (1 + 1 + 2) + (1 + 1 + 3) = 9 bytes.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.title);
            }
            if (!this.desc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.desc);
            }
            return size;
        }

        /**
         * Tags 10 and 18 are fields 1 and 2 with wire type 2; other tags go to storeUnknownField.
         */
        @Override
        public VerticalContentList mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.title = input.readString();
                        break;
                    }
                    case 18: {
                        this.desc = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Decodes one list item into a fresh instance.
         */
        public static VerticalContentList parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VerticalContentList(), data);
        }

        public static VerticalContentList parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new VerticalContentList().mergeFrom(input);
        }

        private static volatile VerticalContentList[] _emptyArray;

        /**
         * Shared zero-length array that TemplateCard.clear() assigns to verticalContentList.
         */
        public static VerticalContentList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VerticalContentList[0];
                    }
                }
            }
            return _emptyArray;
        }

    }


    /**
     * 卡片图片信息
     */
    final class CardImage extends ExtendableMessageNano<CardImage> {

        /**
         * 图片url
         */
        public String url;

        /**
         * 长宽比, 默认1.3
         */
        public float aspectRatio;

        /**
         * Runs clear(), which gives aspectRatio 1.3f rather than Java's 0.0f.
         */
        public CardImage() {
            clear();
        }

        /**
         * aspectRatio defaults to 1.3f, and that is the value writeTo omits; only an instance that
         * starts from clear() can restore 1.3f when the field is missing from the input.
         */
        public CardImage clear() {
            url = "";
            aspectRatio = 1.3f;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.url.equals("")) {
                output.writeString(1, this.url);
            }
            // Compares raw bit patterns rather than using !=, so 0.0f and -0.0f count as different
            // values and any NaN differs from the default and is written. Setting aspectRatio to
            // 1.5f adds field 2 as a fixed 4-byte value under tag 21.
            if (Float.floatToIntBits(this.aspectRatio) != Float.floatToIntBits(1.3f)) {
                output.writeFloat(2, this.aspectRatio);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.url);
            }
            // Must use the same bit test as writeTo; a non-default ratio adds 5 bytes, one tag
            // byte plus four float bytes.
            if (Float.floatToIntBits(this.aspectRatio) != Float.floatToIntBits(1.3f)) {
                size += CodedOutputByteBufferNano.computeFloatSize(2, this.aspectRatio);
            }
            return size;
        }

        @Override
        public CardImage mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.url = input.readString();
                        break;
                    }
                    // Tag 21 is field 2 with wire type 5, the fixed 32-bit encoding for floats; a
                    // field-2 value sent with any other wire type goes to the default branch
                    // instead.
                    case 21: {
                        this.aspectRatio = input.readFloat();
                        break;
                    }
                }
            }
        }

        /**
         * Decodes an image entry into a fresh instance, so a missing aspectRatio comes back as
         * 1.3f.
         */
        public static CardImage parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CardImage(), data);
        }

        public static CardImage parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new CardImage().mergeFrom(input);
        }

        private static volatile CardImage[] _emptyArray;

        /**
         * Shared zero-length CardImage array built by the same double-checked pattern as the
         * others.
         */
        public static CardImage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CardImage[0];
                    }
                }
            }
            return _emptyArray;
        }

    }


    /**
     * 图文展示内容项目
     */
    final class ImageTextArea extends ExtendableMessageNano<ImageTextArea> {

        /**
         * Equal to type's cleared value, so it is not written and reads back as 0.
         */
        public static final int DEFAULT_TYPE = 0;

        /**
         * A non-zero type value, written as field 1 in 2 bytes.
         */
        public static final int URL_TYPE = 1;

        /**
         * 类型, 见 DEFAULT_TYPE / URL_TYPE
         */
        public long type;

        /**
         * 跳转链接
         */
        public String url;

        /**
         * appid
         */
        public String appid;

        /**
         * 小程序页面路径
         */
        public String pagepath;

        /**
         * 子标题
         */
        public String title;

        /**
         * 二级子标题
         */
        public String desc;

        /**
         * 图片url
         */
        public String imageUrl;

        /**
         * Runs clear() so all six strings start empty.
         */
        public ImageTextArea() {
            clear();
        }

        /**
         * Zero type and empty strings are the write-skipped defaults; unknown fields and the
         * cached size are discarded.
         */
        public ImageTextArea clear() {
            type = 0L;
            url = "";
            appid = "";
            pagepath = "";
            title = "";
            desc = "";
            imageUrl = "";
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Numbering here is type 1, url 2, appid 3, pagepath 4, title 5, desc 6, imageUrl 7.
         * QuoteArea puts title at 3, so bytes from one of these messages decoded as the other land
         * in different fields.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.type != 0L) {
                output.writeUInt64(1, this.type);
            }
            if (!this.url.equals("")) {
                output.writeString(2, this.url);
            }
            if (!this.appid.equals("")) {
                output.writeString(3, this.appid);
            }
            if (!this.pagepath.equals("")) {
                output.writeString(4, this.pagepath);
            }
            if (!this.title.equals("")) {
                output.writeString(5, this.title);
            }
            if (!this.desc.equals("")) {
                output.writeString(6, this.desc);
            }
            if (!this.imageUrl.equals("")) {
                output.writeString(7, this.imageUrl);
            }
            super.writeTo(output);
        }

        /**
         * Same seven tests as writeTo; an area with only imageUrl "x" adds 1 + 1 + 1 = 3 bytes.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.type);
            }
            if (!this.url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.url);
            }
            if (!this.appid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.appid);
            }
            if (!this.pagepath.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.pagepath);
            }
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.title);
            }
            if (!this.desc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.desc);
            }
            if (!this.imageUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.imageUrl);
            }
            return size;
        }

        /**
         * Tag 58 is field 7 (7 << 3 | 2), imageUrl; tags 8 to 50 cover fields 1 to 6 in steps of
         * 8.
         */
        @Override
        public ImageTextArea mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.type = input.readUInt64();
                        break;
                    }
                    case 18: {
                        this.url = input.readString();
                        break;
                    }
                    case 26: {
                        this.appid = input.readString();
                        break;
                    }
                    case 34: {
                        this.pagepath = input.readString();
                        break;
                    }
                    case 42: {
                        this.title = input.readString();
                        break;
                    }
                    case 50: {
                        this.desc = input.readString();
                        break;
                    }
                    case 58: {
                        this.imageUrl = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Decodes one image-text area into a fresh instance.
         */
        public static ImageTextArea parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ImageTextArea(), data);
        }

        public static ImageTextArea parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new ImageTextArea().mergeFrom(input);
        }

        private static volatile ImageTextArea[] _emptyArray;

        /**
         * Shared zero-length ImageTextArea array, built on first call under the library lock.
         */
        public static ImageTextArea[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ImageTextArea[0];
                    }
                }
            }
            return _emptyArray;
        }

    }


    /**
     * 引用区域项目
     */
    final class QuoteArea extends ExtendableMessageNano<QuoteArea> {

        /**
         * 类型
         */
        public long type;

        /**
         * 跳转链接
         */
        public String url;

        /**
         * 引用区域标题
         */
        public String title;

        /**
         * appid
         */
        public String appid;

        /**
         * 小程序页面路径
         */
        public String pagepath;

        /**
         * 引用文本
         */
        public String quoteText;

        public QuoteArea() {
            clear();
        }

        /**
         * Resets type to 0L and every string to empty, and drops unknown fields and the cached
         * size.
         */
        public QuoteArea clear() {
            type = 0L;
            url = "";
            title = "";
            appid = "";
            pagepath = "";
            quoteText = "";
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Six fields with title at 3 and quoteText at 6; a type of 0 is omitted like the type
         * fields of the other messages.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.type != 0L) {
                output.writeUInt64(1, this.type);
            }
            if (!this.url.equals("")) {
                output.writeString(2, this.url);
            }
            if (!this.title.equals("")) {
                output.writeString(3, this.title);
            }
            if (!this.appid.equals("")) {
                output.writeString(4, this.appid);
            }
            if (!this.pagepath.equals("")) {
                output.writeString(5, this.pagepath);
            }
            if (!this.quoteText.equals("")) {
                output.writeString(6, this.quoteText);
            }
            super.writeTo(output);
        }

        /**
         * Same six tests as writeTo; quoteText "hi" alone adds 1 + 1 + 2 = 4 bytes.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.type);
            }
            if (!this.url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.url);
            }
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.title);
            }
            if (!this.appid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.appid);
            }
            if (!this.pagepath.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.pagepath);
            }
            if (!this.quoteText.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.quoteText);
            }
            return size;
        }

        /**
         * Tags 8 to 50 map to fields 1 to 6; tag 26 here is title, not appid as in CardAction,
         * since each message numbers its own fields.
         */
        @Override
        public QuoteArea mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.type = input.readUInt64();
                        break;
                    }
                    case 18: {
                        this.url = input.readString();
                        break;
                    }
                    case 26: {
                        this.title = input.readString();
                        break;
                    }
                    case 34: {
                        this.appid = input.readString();
                        break;
                    }
                    case 42: {
                        this.pagepath = input.readString();
                        break;
                    }
                    case 50: {
                        this.quoteText = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Decodes one quote area into a fresh instance.
         */
        public static QuoteArea parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new QuoteArea(), data);
        }

        public static QuoteArea parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new QuoteArea().mergeFrom(input);
        }

        private static volatile QuoteArea[] _emptyArray;

        /**
         * Shared zero-length QuoteArea array from the same double-checked pattern.
         */
        public static QuoteArea[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QuoteArea[0];
                    }
                }
            }
            return _emptyArray;
        }

    }


    /**
     * 主要标题
     */
    final class MainTitle extends ExtendableMessageNano<MainTitle> {

        /**
         * 主标题
         */
        public String title;

        /**
         * 副标题
         */
        public String desc;

        public MainTitle() {
            clear();
        }

        /**
         * Empty title and desc are the write-skipped defaults; unknown fields and the cached size
         * are dropped.
         */
        public MainTitle clear() {
            title = "";
            desc = "";
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * title is field 1 and desc field 2, each written only when non-empty.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.title.equals("")) {
                output.writeString(1, this.title);
            }
            if (!this.desc.equals("")) {
                output.writeString(2, this.desc);
            }
            super.writeTo(output);
        }

        /**
         * Matches writeTo; a title of "abc" with no desc totals 5 bytes.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.title);
            }
            if (!this.desc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.desc);
            }
            return size;
        }

        /**
         * Tags 10 and 18 are fields 1 and 2; a repeated title or desc keeps the last value read.
         */
        @Override
        public MainTitle mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.title = input.readString();
                        break;
                    }
                    case 18: {
                        this.desc = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Decodes one title block into a fresh instance.
         */
        public static MainTitle parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MainTitle(), data);
        }

        public static MainTitle parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new MainTitle().mergeFrom(input);
        }

        private static volatile MainTitle[] _emptyArray;

        /**
         * Shared zero-length MainTitle array from the same double-checked pattern.
         */
        public static MainTitle[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MainTitle[0];
                    }
                }
            }
            return _emptyArray;
        }

    }


    /**
     * 消息菜单
     */
    final class ActionMenu extends ExtendableMessageNano<ActionMenu> {

        /**
         * 菜单描述
         */
        public String desc;

        /**
         * 菜单项列表
         */
        public ActionList[] actionList;

        public ActionMenu() {
            clear();
        }

        /**
         * actionList starts as the shared zero-length ActionList array, so the append in mergeFrom
         * begins at length 0 and the loops in writeTo and computeSerializedSize run zero times.
         */
        public ActionMenu clear() {
            desc = "";
            actionList = ActionList.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * desc goes first as field 1, then each non-null ActionList as its own field-2 record in
         * array order; null slots are skipped.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.desc.equals("")) {
                output.writeString(1, this.desc);
            }
            if (this.actionList != null && this.actionList.length > 0) {
                for (int i = 0; i < this.actionList.length; i++) {
                    ActionList element = this.actionList[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Same tests as writeTo; each non-null item adds its tag, length prefix and body.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.desc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.desc);
            }
            if (this.actionList != null && this.actionList.length > 0) {
                for (int i = 0; i < this.actionList.length; i++) {
                    ActionList element = this.actionList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public ActionMenu mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.desc = input.readString();
                        break;
                    }
                    // Batch append like TemplateCard's repeated fields: the count of consecutive
                    // tag-18 records sizes the new array, and existing items are copied to its
                    // front.
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.actionList == null ? 0 : this.actionList.length;
                        ActionList[] newArray = new ActionList[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.actionList, 0, newArray, 0, i);
                        }
                        // Each item but the last consumes the next tag 18; the last leaves the
                        // following tag for the outer loop. With an empty list and one record,
                        // arrayLength is 1, this loop does not run and slot 0 is filled right
                        // after it.
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = new ActionList();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ActionList();
                        input.readMessage(newArray[i]);
                        this.actionList = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Decodes one menu into a fresh instance, including all its items.
         */
        public static ActionMenu parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ActionMenu(), data);
        }

        public static ActionMenu parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new ActionMenu().mergeFrom(input);
        }

        private static volatile ActionMenu[] _emptyArray;

        /**
         * Shared zero-length ActionMenu array from the same double-checked pattern.
         */
        public static ActionMenu[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ActionMenu[0];
                    }
                }
            }
            return _emptyArray;
        }

    }


    /**
     * 菜单项
     */
    final class ActionList extends ExtendableMessageNano<ActionList> {

        /**
         * 菜单展示的文本
         */
        public String text;

        /**
         * 菜单项标识
         */
        public String key;

        public ActionList() {
            clear();
        }

        /**
         * Empty text and key are the write-skipped defaults; unknown fields and the cached size
         * are dropped.
         */
        public ActionList clear() {
            text = "";
            key = "";
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * text is field 1 and key field 2; an item with an empty key writes no field 2 and reads
         * back with key as an empty string, not null.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.text.equals("")) {
                output.writeString(1, this.text);
            }
            if (!this.key.equals("")) {
                output.writeString(2, this.key);
            }
            super.writeTo(output);
        }

        /**
         * Matches writeTo; text "ok" and key "k" give (1 + 1 + 2) + (1 + 1 + 1) = 7 bytes.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.text.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.text);
            }
            if (!this.key.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.key);
            }
            return size;
        }

        /**
         * Tags 10 and 18 are fields 1 and 2; anything else goes to storeUnknownField.
         */
        @Override
        public ActionList mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.text = input.readString();
                        break;
                    }
                    case 18: {
                        this.key = input.readString();
                        break;
                    }
                }
            }
        }

        public static ActionList parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ActionList(), data);
        }

        /**
         * Reads one item from a stream the caller holds into a fresh instance.
         */
        public static ActionList parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new ActionList().mergeFrom(input);
        }

        private static volatile ActionList[] _emptyArray;

        /**
         * Shared zero-length ActionList array that ActionMenu.clear() assigns to actionList.
         */
        public static ActionList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ActionList[0];
                    }
                }
            }
            return _emptyArray;
        }

    }


}
