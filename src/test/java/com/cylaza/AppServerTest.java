/*
 * Tests the XML-RPC methods that AppServer exposes under the "app." prefix. A single server is
 * started on a free port before any test runs, and all tests share one client. Each test checks
 * returned values, or uses falha to confirm that a call is rejected. The saida helper captures
 * standard output, so tests can check what postarTwitter and AppServer.main print.
 */
package com.cylaza;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;

import org.apache.xmlrpc.XmlRpcClient;
import org.apache.xmlrpc.XmlRpcException;
import org.junit.BeforeClass;
import org.junit.Test;

public class AppServerTest {
	private static XmlRpcClient cliente;

	@BeforeClass
	public static void iniciar() throws Exception {
		int porta;
		// Port 0 makes the OS choose a free port; the socket is closed at once so that AppServer
		// can bind to it.
		try (ServerSocket s = new ServerSocket(0)) {
			porta = s.getLocalPort();
		}
		AppServer.main(new String[] { "" + porta });
		cliente = new XmlRpcClient("http://localhost:" + porta + "/");
	}

	private static Object chamar(String metodo, Object... args) throws Exception {
		// The XML-RPC client takes its parameters as a Vector.
		return cliente.execute("app." + metodo, new Vector<Object>(Arrays.asList(args)));
	}

	private static void falha(String metodo, Object... args) throws Exception {
		// fail throws AssertionError, which the XmlRpcException catch does not swallow, so a call
		// that succeeds still fails the test.
		try {
			chamar(metodo, args);
			fail(metodo + " deveria falhar");
		} catch (XmlRpcException esperado) { }
	}

	private static String saida(Callable<?> acao) throws Exception {
		PrintStream original = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Output is encoded and decoded as UTF-8 so that "Olá" survives the capture.
		System.setOut(new PrintStream(buffer, true, "UTF-8"));
		try {
			acao.call();
		} finally {
			// System.out is restored even when the action throws.
			System.setOut(original);
		}
		return buffer.toString("UTF-8");
	}

	@Test
	public void formatarNome() throws Exception {
		assertEquals("Maria da Silva de Souza", chamar("formatarNome", "  mARIA  DA silva   de SOUZA "));
		falha("formatarNome", "   ");
	}

	@Test
	public void obterPI() throws Exception {
		assertEquals("3.1415926536", chamar("obterPI", 10));
		falha("obterPI", 0);
	}

	@Test
	public void obterFasesLua() throws Exception {
		List<?> fases = (List<?>) chamar("obterFasesLua", 7, 2000);
		// July has 31 days, so the list holds one entry per day, with index 30 being the 31st.
		assertEquals(31, fases.size());
		assertEquals("4", fases.get(15));
		assertEquals("0", fases.get(30));
		falha("obterFasesLua", 13, 2025);
		falha("obterFasesLua", 1, 0);
	}

	@Test
	public void postarTwitter() throws Exception {
		Object[] resposta = new Object[1];
		// A lambda cannot assign a local variable, so the one-element array carries the result
		// out.
		String console = saida(() -> resposta[0] = chamar("postarTwitter", "ana", "segredo", "Olá mundo"));
		assertEquals("OK", resposta[0]);
		assertTrue(console, console.contains("ana") && console.contains("Olá mundo"));
	}

	@Test
	public void portaAusenteOuInvalida() throws Exception {
		assertEquals("Um número de porta deve ser fornecido", iniciarCom().trim());
		assertEquals("Um número de porta válido deve ser fornecido", iniciarCom("abc").trim());
	}

	private static String iniciarCom(String... args) throws Exception {
		return saida(() -> {
			AppServer.main(args);
			return null;
		});
	}
}
