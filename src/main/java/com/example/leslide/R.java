package com.example.leslide;

public final class R {}
