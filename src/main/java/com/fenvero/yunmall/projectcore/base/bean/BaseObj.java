package com.fenvero.yunmall.projectcore.base.bean;

/**
 * The envelope of every API response: {"code":200,"msg":"...","data":...}. Only code 200 is a
 * success; any other code is a failure whose msg is shown to the user.
 */
public class BaseObj<T> {
    public static final int CODE_SUCCESS = 200;

    private int code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
