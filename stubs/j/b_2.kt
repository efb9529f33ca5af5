// Stands in for androidx.appcompat.app.AppCompatActivity (obfuscated as j.b_2); an alias, so
// "is b_2" checks hold for every AppCompatActivity.
package j

typealias b_2 = androidx.appcompat.app.AppCompatActivity
