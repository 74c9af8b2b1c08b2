/*
 * Abstract type that pairs a8.b_2 with SignInCallbacks and adds no members.
 */
package app.signin.parcel;

public abstract class SignInStub extends a8.b_2 implements SignInCallbacks {
}
