// Stand-in for the sign-in SDK's command marker of the account binding and "open bank app"
// parts (the MVI library, not rebuilt).
package command

interface Command<out R, out A>
