/*
 * Produces random strings of up to ten base-32 characters from 50 bits of SecureRandom output.
 */
package com.elredex.wifipassword.hackprank;

import java.math.BigInteger;
import java.security.SecureRandom;

public class HackSessionIdentifierGenerator {

    private SecureRandom random = new SecureRandom();

    public String nextSessionId() {
        return new BigInteger(50, random).toString(32);
    }
}
