package unnamed;

/** Menu resource IDs. */
public final class MainIds {
	static public final int main = 2131427328;
}
