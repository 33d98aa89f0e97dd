package android.support.v7.app;

/**
 * Stand-in for the obfuscated name under which the code uses appcompat-v7's AppCompatActivity.
 */
public class c extends AppCompatActivity {
}
