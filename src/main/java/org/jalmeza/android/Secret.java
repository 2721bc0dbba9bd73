/*
 * Builds a string one character per call: each single-letter method appends that letter, the
 * underscore-prefixed methods append the digit after the underscore, dash and underscore append
 * '-' and '_', and toString returns what has been appended so far. Every method returns the same
 * instance, so calls chain and the order of calls is the order of the characters.
 */
package org.jalmeza.android;

/**
 * Helper class for constructing a secret string at runtime.
 * Note that this is only obfuscation and does not add any real
 * security.
 */
public final class Secret {

    /**
     * The one buffer every append goes to; it is never cleared or trimmed, so a Secret only grows.
     */
    private final StringBuilder secret;

    public Secret() {
        secret = new StringBuilder();
    }

    /**
     * Appends 'a' and returns this instance rather than a copy; every appending method below
     * follows the same pattern, so new Secret().a().B()._3() accumulates "aB3".
     */
    public Secret a() {
        secret.append('a');
        return this;
    }

    public Secret b() {
        secret.append('b');
        return this;
    }

    public Secret c() {
        secret.append('c');
        return this;
    }

    public Secret d() {
        secret.append('d');
        return this;
    }

    public Secret e() {
        secret.append('e');
        return this;
    }

    public Secret f() {
        secret.append('f');
        return this;
    }

    public Secret g() {
        secret.append('g');
        return this;
    }

    public Secret h() {
        secret.append('h');
        return this;
    }

    public Secret i() {
        secret.append('i');
        return this;
    }

    public Secret j() {
        secret.append('j');
        return this;
    }

    public Secret k() {
        secret.append('k');
        return this;
    }

    public Secret l() {
        secret.append('l');
        return this;
    }

    public Secret m() {
        secret.append('m');
        return this;
    }

    public Secret n() {
        secret.append('n');
        return this;
    }

    public Secret o() {
        secret.append('o');
        return this;
    }

    public Secret p() {
        secret.append('p');
        return this;
    }

    public Secret q() {
        secret.append('q');
        return this;
    }

    public Secret r() {
        secret.append('r');
        return this;
    }

    public Secret s() {
        secret.append('s');
        return this;
    }

    public Secret t() {
        secret.append('t');
        return this;
    }

    public Secret u() {
        secret.append('u');
        return this;
    }

    public Secret v() {
        secret.append('v');
        return this;
    }

    public Secret w() {
        secret.append('w');
        return this;
    }

    public Secret x() {
        secret.append('x');
        return this;
    }

    public Secret y() {
        secret.append('y');
        return this;
    }

    public Secret z() {
        secret.append('z');
        return this;
    }

    /**
     * Uppercase methods are separate from the lowercase ones because Java names are
     * case-sensitive, so A() appends 'A' while a() appends 'a'.
     */
    public Secret A() {
        secret.append('A');
        return this;
    }

    public Secret B() {
        secret.append('B');
        return this;
    }

    public Secret C() {
        secret.append('C');
        return this;
    }

    public Secret D() {
        secret.append('D');
        return this;
    }

    public Secret E() {
        secret.append('E');
        return this;
    }

    public Secret F() {
        secret.append('F');
        return this;
    }

    public Secret G() {
        secret.append('G');
        return this;
    }

    public Secret H() {
        secret.append('H');
        return this;
    }

    public Secret I() {
        secret.append('I');
        return this;
    }

    public Secret J() {
        secret.append('J');
        return this;
    }

    public Secret K() {
        secret.append('K');
        return this;
    }

    public Secret L() {
        secret.append('L');
        return this;
    }

    public Secret M() {
        secret.append('M');
        return this;
    }

    public Secret N() {
        secret.append('N');
        return this;
    }

    public Secret O() {
        secret.append('O');
        return this;
    }

    public Secret P() {
        secret.append('P');
        return this;
    }

    public Secret Q() {
        secret.append('Q');
        return this;
    }

    public Secret R() {
        secret.append('R');
        return this;
    }

    public Secret S() {
        secret.append('S');
        return this;
    }

    public Secret T() {
        secret.append('T');
        return this;
    }

    public Secret U() {
        secret.append('U');
        return this;
    }

    public Secret V() {
        secret.append('V');
        return this;
    }

    public Secret W() {
        secret.append('W');
        return this;
    }

    public Secret X() {
        secret.append('X');
        return this;
    }

    public Secret Y() {
        secret.append('Y');
        return this;
    }

    public Secret Z() {
        secret.append('Z');
        return this;
    }

    /**
     * Digits use a leading underscore because a Java method name cannot start with a digit; _0()
     * through _9() each append the digit after the underscore.
     */
    public Secret _0() {
        secret.append('0');
        return this;
    }

    public Secret _1() {
        secret.append('1');
        return this;
    }

    public Secret _2() {
        secret.append('2');
        return this;
    }

    public Secret _3() {
        secret.append('3');
        return this;
    }

    public Secret _4() {
        secret.append('4');
        return this;
    }

    public Secret _5() {
        secret.append('5');
        return this;
    }

    public Secret _6() {
        secret.append('6');
        return this;
    }

    public Secret _7() {
        secret.append('7');
        return this;
    }

    public Secret _8() {
        secret.append('8');
        return this;
    }

    public Secret _9() {
        secret.append('9');
        return this;
    }

    /**
     * dash and underscore are the only non-alphanumeric characters this class can append.
     */
    public Secret dash() {
        secret.append('-');
        return this;
    }

    public Secret underscore() {
        secret.append('_');
        return this;
    }

    /**
     * Returns the characters appended so far without clearing them, so a later call after more
     * appends gives the longer string; StringBuilder is unsynchronized, so concurrent chains on
     * one instance can interleave characters.
     */
    @Override
    public String toString() {
        return secret.toString();
    }
}
