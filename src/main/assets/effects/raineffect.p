rain
- Duration -
lowMin: 1000
- Count -
max: 120
- Emission -
highMin: 60
- Life -
lowMin: 2000
highMin: 3000
- Angle -
lowMin: 265
highMin: 275
- Velocity -
lowMin: 600
highMin: 900
- X Scale -
lowMin: 1
highMin: 1
- Y Scale -
lowMin: 1
highMin: 1.5
- Spawn Shape -
shape: line
- Spawn Width -
highMin: 0
- Options -
continuous: true
- Image Path -
raindrop.png
