/*
 * Response envelope holding a success flag, an error message and number, and a payload of type T,
 * with plain accessors and a toString for logging.
 */
package com.norrotix.winandroid.library.base;

/**
 * 统一 结构
 */
public class BaseData<T> {

    private boolean Success;
    private String ErrorMessage;
    private int ErrorNumber;
    private T Data;

    public T getData() {
        return Data;
    }

    public void setData(T data) {
        Data = data;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public int getErrorNumber() {
        return ErrorNumber;
    }

    public void setErrorNumber(int errorNumber) {
        ErrorNumber = errorNumber;
    }

    @Override
    public String toString() {
        // Data is shown through its own toString, so a payload without one prints only its type
        // and hash.
        return "BaseData{" +
                "Success=" + Success +
                ", ErrorMessage='" + ErrorMessage + '\'' +
                ", ErrorNumber=" + ErrorNumber +
                ", Data=" + Data +
                '}';
    }
}
