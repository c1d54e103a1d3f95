package com.autonavi.service.module.search.model;

public class SuperId {
}
