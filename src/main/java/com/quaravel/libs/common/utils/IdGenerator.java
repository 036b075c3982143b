/*
 * Produces short hexadecimal ID strings from one shared instance. getInstance lazily creates that
 * instance using double-checked locking. generateId joins a four-digit random prefix to the
 * current millisecond time, parses the combined digits as a long and returns it in hexadecimal, or
 * an empty string if any step throws.
 */
package com.quaravel.libs.common.utils;

import java.util.Random;

/**
 * ID生成辅助类
 */
public class IdGenerator {

    private Random random = new Random();
    private static IdGenerator instance;

    private IdGenerator() {
    }


    public static IdGenerator getInstance() {
        if (instance == null) {
            synchronized ((IdGenerator.class)) {
                if (instance == null) {
                    instance = new IdGenerator();
                }
            }
        }
        return instance;
    }


    /**
     * 构建原始ID
     */
    private String buildRawId() {
        StringBuffer buff = new StringBuffer();
        buff.append(randomPrefix()).append(System.currentTimeMillis());
        return buff.toString();
    }


    /**
     * 随机前缀
     */
    private String randomPrefix() {
        int randomNum = random.nextInt(9999);
        // nextInt(9999) yields 0..9998, and "% 9000 + 1000" folds that into 1000..9999, so the
        // prefix always has exactly four digits: 0 gives 1000, 8999 gives 9999, 9998 gives 1998.
        randomNum = randomNum % 9000 + 1000;
        return "" + randomNum;
    }


    public String generateId() {
        String id;
        try {
            String rawId = buildRawId();
            // The ID is only the hex form of this decimal number, so its value depends on both the
            // random prefix and the clock reading.
            long tl = Long.parseLong(rawId);
            id = Long.toHexString(tl);
        } catch (Exception ex) {
            id = "";
        }
        return id;
    }
}
