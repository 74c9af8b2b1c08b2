/*
 * Instantiable subclass of SignInStub with an empty body.
 */
package app.signin.parcel;

public class SignInStubImpl extends SignInStub {}
