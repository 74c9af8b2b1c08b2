// Stand-in name: the account selection refers to its MVI command under this name; it is the same
// type as mvi.Command.
package command

typealias ClearClickListener<R, A> = mvi.Command<R, A>
