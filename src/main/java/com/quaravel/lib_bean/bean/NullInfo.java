package com.quaravel.lib_bean.bean;

//空Object
public class NullInfo {}
