package com.tencent.wework.msg.model.filecheckchanins;

/**
 * A file of a message that cannot be put into a file check request, with the state code the
 * check reports for it (10: the file message does not parse, 11: no local copy to upload).
 */
public class FileCheckException extends Exception {
    private final int errorCode;

    public FileCheckException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
