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

        public LeaveInfo() {
            clear();
        }

        public LeaveInfo clear() {
            leaveInfo = ScLeaveInfo.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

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
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.leaveInfo == null ? 0 : this.leaveInfo.length;
                        ScLeaveInfo[] newArray = new ScLeaveInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.leaveInfo, 0, newArray, 0, i);
                        }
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

        public static LeaveInfo parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LeaveInfo(), data);
        }

        public static LeaveInfo parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new LeaveInfo().mergeFrom(input);
        }

        private static volatile LeaveInfo[] _emptyArray;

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

        public ScLeaveInfo() {
            clear();
        }

        public ScLeaveInfo clear() {
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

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
                }
            }
        }

        public static ScLeaveInfo parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ScLeaveInfo(), data);
        }

        public static ScLeaveInfo parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new ScLeaveInfo().mergeFrom(input);
        }

        private static volatile ScLeaveInfo[] _emptyArray;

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

        public ExpensesInfo() {
            clear();
        }

        public ExpensesInfo clear() {
            expensesInfo = ScExpensesInfo.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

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

        public static ExpensesInfo parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ExpensesInfo(), data);
        }

        public static ExpensesInfo parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new ExpensesInfo().mergeFrom(input);
        }

        private static volatile ExpensesInfo[] _emptyArray;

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

        public ScExpensesInfo() {
            clear();
        }

        public ScExpensesInfo clear() {
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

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
                }
            }
        }

        public static ScExpensesInfo parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ScExpensesInfo(), data);
        }

        public static ScExpensesInfo parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new ScExpensesInfo().mergeFrom(input);
        }

        private static volatile ScExpensesInfo[] _emptyArray;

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

        public CommAppList() {
            clear();
        }

        public CommAppList clear() {
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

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
                }
            }
        }

        public static CommAppList parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CommAppList(), data);
        }

        public static CommAppList parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new CommAppList().mergeFrom(input);
        }

        private static volatile CommAppList[] _emptyArray;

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
}
