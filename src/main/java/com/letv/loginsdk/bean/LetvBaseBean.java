package com.letv.loginsdk.bean;

import java.io.Serializable;

/**
 * What a parser of the account SDK makes; beans travel in intents, so they are serializable.
 */
public interface LetvBaseBean extends Serializable {
}
