package com.pingan.mifi.base.flux.base;

/**
 * Store 基类Event
 * 用于触发EventBus的事件
 */
public interface BaseEvent {

}
