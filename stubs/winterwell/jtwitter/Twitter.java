// Stand-in for the JTwitter library and the Twitter service, which can't be had here:
// a status is published on this machine's console, under the account's name.
package winterwell.jtwitter;

public class Twitter {
	private final String usuario;

	public Twitter(String usuario, String senha) {
		this.usuario = usuario;
	}

	public void setStatus(String status) {
		System.out.println("@" + usuario + ": " + status);
	}
}
