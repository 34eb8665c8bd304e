// Stand-in for the Google Cast framework, which no registry serves: the expanded controller activity.
package j4

open class a_2 : android.app.Activity()
