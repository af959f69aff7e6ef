/*
 * Starts an XML-RPC web server on the port given as the first command-line argument and registers
 * a Servicos instance under the handler name "app", so remote calls such as app.obterPI reach its
 * public methods. getPort turns a missing, blank or non-numeric argument into an Exception, whose
 * message main prints before returning without starting the server.
 */
package com.cylaza;

import org.apache.xmlrpc.WebServer;

public class AppServer {
	public static void main (String [] args){	    
	    int porta = 0;
	    
	    try {
	    	porta = getPort(args.length > 0 ? args[0] : null);
		} catch (Exception ex) {
			System.out.println(ex.getMessage());
			return;
		}
	    
	    System.out.println("Iniciando o servidor XML-RPC na porta " + porta);
	    
	    WebServer server = new WebServer(porta);
	    server.addHandler("app", new Servicos(  ));
	    server.start();
	    
	    System.out.println("Servidor pronto para integração...\n");
	    System.out.println("(Ctrl-C) para interromper");
	}
	
    private static int getPort( String portSpec ) throws Exception {
		if ((portSpec == null) || (portSpec.trim().equals("")))	     
			throw new Exception("Um número de porta deve ser fornecido");
            
        try {
            return Integer.parseInt(portSpec);
        } catch (NumberFormatException ex) {
            throw new Exception("Um número de porta válido deve ser fornecido");
        }
    }
}
