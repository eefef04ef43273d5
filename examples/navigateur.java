// Tient la place du navigateur, qui lirait <param name="nd"> et <param name="ns"> dans la page :
// aucun navigateur avec greffon Java ne tourne sous JDK 17. Après la construction :
//   java -cp target/classes examples/navigateur.java nd=3 ns=250
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.HashMap;

public class navigateur implements AppletStub
{
	HashMap<String,String> param=new HashMap<String,String>();

	public boolean isActive()
	{
		return true;
	}

	public URL getDocumentBase()
	{
		return null;
	}

	public URL getCodeBase()
	{
		return null;
	}

	// Les paramètres de la page, donnés en arguments nom=valeur
	public String getParameter(String nom)
	{
		return param.get(nom);
	}

	public AppletContext getAppletContext()
	{
		return null;
	}

	public void appletResize(int w,int h)
	{
	}

	public static void main(String[ ] arg)
	{
		navigateur nav=new navigateur();
		for(String a:arg)
		{
			int i=a.indexOf('=');
			// Only name=value arguments with a non-empty name count; the value is everything after
			// the first '=', and a repeated name keeps its last value.
			if(i>0)nav.param.put(a.substring(0,i),a.substring(i+1));
		}
		s2des app=new s2des();
		// The stub must be set before init, so that init can read the page parameters through it.
		app.setStub(nav);
		app.init();
		app.start();

		Frame f=new Frame(app.getAppletInfo());
		// Quitter la page : stop, destroy, puis fin du programme
		f.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				app.stop();
				app.destroy();
				System.exit(0);
			}
		});
		f.add(app);
		f.setSize(400,400);
		f.setVisible(true);
	}
}
