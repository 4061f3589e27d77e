package com.fenvero.yunmall.projectcore.base.bean;

/**
 * An entry of POST task/detail. No screen in the tree reads one yet (the task list screen is
 * missing), so it carries no fields; add them from that screen's use.
 */
public class XKTaskBean {
}
