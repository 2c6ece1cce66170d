package com.welvotia.helps;

/**
 * Declares no members, so implementing it adds nothing to a class's contract.
 */
public interface IMusic {
}
